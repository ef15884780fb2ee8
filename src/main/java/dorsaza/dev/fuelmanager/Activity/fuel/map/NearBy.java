/*
 * Shows a grid of image buttons, each tied to one place category, and turns a tap into a Google
 * Maps search by firing an ACTION_VIEW intent with a geo URI whose q parameter names the category.
 * onCreate inflates the layout, bindViews looks up every button plus the back arrow, and
 * openMapForSelection first checks the stored selection key and then registers one click listener
 * per button. Each listener records its key in clickedItem, builds the URI into the shared mapUri
 * and intent fields, and starts Maps. If that throws, a toast appears and openStorePage tries the
 * store listing for the Maps package. Views must be bound before any listener is attached.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import dorsaza.dev.fuelmanager.R;

/**
 * Screen of place-category buttons. Each tap starts a Google Maps search for that category near
 * the user. When Maps cannot be started, the user is sent to the store page for Maps instead,
 * if a store app is there.
 */
public class NearBy extends Activity {

	/**
	 * Geo URI last built by whichever branch or listener ran. Each path assigns it immediately
	 * before using it, so no earlier value is ever read back by a later tap.
	 */
	Uri mapUri;
	/**
	 * Intent slot shared by every path. Each path creates a fresh Intent here before setting the
	 * package and starting it, so nothing from an earlier tap carries into the next launch.
	 */
	Intent intent;
	/**
	 * Category buttons, one per place type. All are assigned in bindViews, and each gets its own
	 * listener in openMapForSelection. A button whose id is missing from R.layout.nearby stays
	 * null, and the setOnClickListener call on it throws a NullPointerException during onCreate.
	 */
	ImageButton hospitalButton;
	ImageButton hotelsButton;
	ImageButton mosqueButton;
	ImageButton airportButton;
	ImageButton bankButton;
	ImageButton atmsButton;
	ImageButton postOfficeButton;
	ImageButton schoolsButton;
	ImageButton universityButton;
	ImageButton fireStationButton;
	ImageButton policeStationButton;
	ImageButton parkButton;
	ImageButton bakeryButton;
	ImageButton cafeButton;
	ImageButton serviceStationButton;
	ImageButton churchButton;
	ImageButton clothingStoreButton;
	ImageButton dentistButton;
	ImageButton doctorButton;
	ImageButton gasStationButton;
	ImageButton beautySalonButton;
	ImageButton jewelryStoreButton;
	ImageButton petStoreButton;
	ImageButton pharmacyButton;
	ImageButton shoeStoreButton;
	ImageButton shoppingMallButton;
	ImageButton subwayStationButton;
	ImageButton zooButton;
	
	String marketUrl = "market://details?id=";
	
	/**
	 * Selection key shared by the if-chain in openMapForSelection and the button listeners. Each
	 * listener overwrites it with its own key, for example mHospital, before launching. The chain
	 * compares with equalsIgnoreCase, so a key written as MHOSPITAL would still select the
	 * hospitals branch.
	 */
	String clickedItem = "nothing clicked";
	/**
	 * Back arrow from the layout. Its listener, attached in bindViews, closes this activity.
	 */
	private ImageView backView;

	
	LinearLayout adLayout1, adLayout2;
	
	/**
	 * setContentView must run before bindViews, because findViewById searches only the inflated
	 * nearby layout and would otherwise return null. bindViews must in turn run before
	 * openMapForSelection, which calls setOnClickListener on every button field.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nearby);
		
		bindViews();
		// Besides checking clickedItem, this call is where every category listener is attached, so
		// without it all category buttons would do nothing when tapped.
		openMapForSelection();
	}
	
	/**
	 * Resolves every view this screen uses into fields. The casts assume the layout declares these
	 * ids with matching view types; a mismatch throws ClassCastException here. The back arrow is
	 * wired in this method because no other method attaches its listener.
	 */
	private void bindViews() {

		hospitalButton = (ImageButton) findViewById(R.id.Imgbtnhospital);
		hotelsButton = (ImageButton) findViewById(R.id.Imgbtnhotels);
		mosqueButton = (ImageButton) findViewById(R.id.Imgbtnmosque);
		airportButton = (ImageButton) findViewById(R.id.Imgbtnairport);
		bankButton = (ImageButton) findViewById(R.id.Imgbtnbank);
		atmsButton = (ImageButton) findViewById(R.id.Imgbtnatms);
		postOfficeButton = (ImageButton) findViewById(R.id.Imgbtnpostoffice);
		schoolsButton = (ImageButton) findViewById(R.id.Imgbtnschools);
		universityButton = (ImageButton) findViewById(R.id.Imgbtnuniversity);
		fireStationButton = (ImageButton) findViewById(R.id.Imgbtnfirestation);
		policeStationButton = (ImageButton) findViewById(R.id.Imgbtnpolicestation);
		parkButton = (ImageButton) findViewById(R.id.Imgbtnpark);
		bakeryButton = (ImageButton) findViewById(R.id.Imgbtnbakery);
		cafeButton = (ImageButton) findViewById(R.id.Imgbtncafe);
		serviceStationButton = (ImageButton) findViewById(R.id.Imgbtnservicestation);
		churchButton = (ImageButton) findViewById(R.id.Imgbtnchurch);
		clothingStoreButton = (ImageButton) findViewById(R.id.Imgbtnclothingstore);
		dentistButton = (ImageButton) findViewById(R.id.Imgbtndentist);
		doctorButton = (ImageButton) findViewById(R.id.Imgbtndoctor);
		gasStationButton = (ImageButton) findViewById(R.id.Imgbtngasstation);
		beautySalonButton = (ImageButton) findViewById(R.id.Imgbtnbeautysalon);
		jewelryStoreButton = (ImageButton) findViewById(R.id.Imgbtnjewelrystore);
		petStoreButton = (ImageButton) findViewById(R.id.Imgbtnpetstore);
		pharmacyButton = (ImageButton) findViewById(R.id.Imgbtnpharmacy);
		shoeStoreButton = (ImageButton) findViewById(R.id.Imgbtnshoestore);
		shoppingMallButton = (ImageButton) findViewById(R.id.Imgbtnshoppingmall);
		subwayStationButton = (ImageButton) findViewById(R.id.Imgbtnsubwaystation);
		zooButton = (ImageButton) findViewById(R.id.Imgbtnzoo);
		
		adLayout1 = (LinearLayout) findViewById(R.id.adlayout1);
		adLayout2 = (LinearLayout) findViewById(R.id.adlayout2);
		
		backView = (ImageView) findViewById(R.id.iv_back);
		// The anonymous listener reaches the enclosing activity through NearBy.this, because a
		// bare this inside it would refer to the listener object.
		backView.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// finish closes this screen so the previous activity on the back stack shows
				// again. No result is set before closing.
				NearBy.this.finish();
				
			}
		});
		
	}
	
	/**
	 * Runs in two phases: an if-else chain that launches the search for the key already in
	 * clickedItem, then registration of one listener per category button. Branch keys are
	 * distinct, so at most one branch launches, and the first matching test wins. The query text
	 * is a literal in each branch rather than being derived from the key. The same literal is
	 * repeated in the matching listener below, so changing a category means editing both places.
	 */
	private void openMapForSelection() {
		
		// Opens Google Maps for the current selection; falls back to the store page if Maps is missing
		if(clickedItem.equalsIgnoreCase("mHospital"))
		{
			// The catch takes any Exception thrown inside the try. A failure at any of the four
			// steps, not only the launch, therefore ends in the toast and the store fallback.
			try
			{
				// The 0,0 coordinates fix no position. The q parameter carries the search text,
				// here hospitals, which Maps treats as a place query.
				mapUri = Uri.parse("geo:0,0?q=hospitals");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				// Pinning the package sends the launch only to Google Maps. When that package is
				// absent or cannot handle the intent, startActivity throws
				// ActivityNotFoundException, which the catch below turns into the store fallback.
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				// The toast is queued first, so it appears whether or not the store launch that
				// follows succeeds.
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}

			
		}
		else if(clickedItem.equalsIgnoreCase("mHotel"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=hotels");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mMosque"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=mosques");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mAirport"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=airports");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mBanks"))
		{
			try
			{
				// Key mBanks pairs with query banks. bankButton's listener writes exactly this
				// key, so both paths issue the same search.
				mapUri = Uri.parse("geo:0,0?q=banks");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mATMs"))
		{
			try
			{
				// The key test ignores case, so mATMs, matms and MATMS all select this branch. The
				// query atms is sent exactly as written.
				mapUri = Uri.parse("geo:0,0?q=atms");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mPostOffice"))
		{
			try
			{
				// postoffices is one word in the query, unlike later categories such as Gas
				// Station that keep a space.
				mapUri = Uri.parse("geo:0,0?q=postoffices");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mSchool"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=schools");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mUniversity"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=universitys");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mFireStation"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=firestations");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mPoliceStation"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=policestations");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mPark"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=parks");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mBakery"))
		{
			try
			{
				// From this branch down, query literals start with a capital letter, for example
				// Bakery. Only the key test ignores case; the query text reaches Maps unchanged.
				mapUri = Uri.parse("geo:0,0?q=Bakery");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mCafe"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Cafe");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mServiceStation"))
		{
			try
			{
				// Key and search text differ here: mServiceStation searches Car Wash.
				// serviceStationButton's listener uses the same text, so edits must touch both.
				mapUri = Uri.parse("geo:0,0?q=Car Wash");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mChurch"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Church");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mClothingStore"))
		{
			try
			{
				// A query containing a space, such as Clothing Store, goes to Uri.parse as written
				// with no encoding step in between. The clothingStoreButton listener passes the
				// identical literal.
				mapUri = Uri.parse("geo:0,0?q=Clothing Store");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mDentist"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Dentist");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mDoctor"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Doctor");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mGasStation"))
		{
			try
			{
				// Gas Station search. gasStationButton's listener repeats this exact literal.
				mapUri = Uri.parse("geo:0,0?q=Gas Station");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mBeautySalon"))
		{
			try
			{
				// mBeautySalon searches Hair Care, not a salon term. Keep this literal in step
				// with beautySalonButton's listener.
				mapUri = Uri.parse("geo:0,0?q=Hair Care");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mJewelryStore"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Jewelry Store");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mPetStore"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Pet Store");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mPharmacy"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Pharmacy");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mShoeStore"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Shoe Store");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mShoppingMall"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Shopping Mall");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mSubwayStation"))
		{
			try
			{
				mapUri = Uri.parse("geo:0,0?q=Subway Station");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		else if(clickedItem.equalsIgnoreCase("mZoo"))
		{
			try
			{
				// Last branch. When clickedItem matches none of the keys, nothing is launched and
				// control falls through to listener registration.
				mapUri = Uri.parse("geo:0,0?q=Zoo");
				intent = new Intent(Intent.ACTION_VIEW, mapUri);
				intent.setPackage("com.google.android.apps.maps");
				startActivity(intent);				
			}
			catch(Exception e)
			{
				Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
				openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
			}
			
		}
		
		// Each listener sets clickedItem and then repeats the matching branch's launch inline
		// instead of calling back into the chain. The key stored here and the query literal below
		// must therefore stay paired with their branch above. Listeners run on the main thread, so
		// two taps never write the shared mapUri and intent fields at the same time.
		hospitalButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The key is recorded before launching, so clickedItem holds the new value even
				// when Maps fails and the store fallback runs.
				clickedItem = "mHospital";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=hospitals");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					// Same fallback as the chain: the toast, then the store listing for the Maps
					// package built from marketUrl.
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mHotel with query hotels, matching the chain's mHotel branch.
		hotelsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mHotel";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=hotels");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});

		// Pairs key mMosque with query mosques, matching the chain's mMosque branch.
		mosqueButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mMosque";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=mosques");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mAirport with query airports; the chain tests the same key.
		airportButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mAirport";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=airports");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// The key is the plural mBanks, the same spelling the chain tests; the query is banks.
		bankButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mBanks";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=banks");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});

		// Writes mATMs. Because the chain uses equalsIgnoreCase, the mixed-case key still matches
		// its branch.
		atmsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mATMs";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=atms");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Writes mPostOffice and searches postoffices, the same literal as the chain's branch.
		postOfficeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mPostOffice";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=postoffices");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// The key mSchool is singular and the query schools is plural; both match the chain's
		// mSchool branch.
		schoolsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mSchool";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=schools");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Writes mUniversity; the query literal is the same one the chain's mUniversity branch
		// sends.
		universityButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mUniversity";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=universitys");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mFireStation with query firestations, written as one word as in the chain.
		fireStationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mFireStation";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=firestations");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mPoliceStation with query policestations, written as one word as in the chain.
		policeStationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mPoliceStation";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=policestations");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mPark with query parks, the last lowercase query in the listener list.
		parkButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mPark";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=parks");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Same Bakery search as the chain's mBakery branch, capitalized as written there.
		bakeryButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mBakery";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Bakery");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mCafe with query Cafe, matching the chain's mCafe branch.
		cafeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mCafe";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Cafe");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// A tap here records mServiceStation but searches Car Wash.
		serviceStationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mServiceStation";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Car Wash");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mChurch with query Church, matching the chain's mChurch branch.
		churchButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mChurch";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Church");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mClothingStore with the two-word query Clothing Store.
		clothingStoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mClothingStore";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Clothing Store");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mDentist with query Dentist, matching the chain's mDentist branch.
		dentistButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mDentist";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Dentist");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mDoctor with query Doctor, matching the chain's mDoctor branch.
		doctorButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mDoctor";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Doctor");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mGasStation with the two-word query Gas Station.
		gasStationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mGasStation";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Gas Station");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// A tap here records mBeautySalon but searches Hair Care.
		beautySalonButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mBeautySalon";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Hair Care");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mJewelryStore with the two-word query Jewelry Store.
		jewelryStoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mJewelryStore";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Jewelry Store");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mPetStore with the two-word query Pet Store.
		petStoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mPetStore";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Pet Store");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mPharmacy with query Pharmacy, matching the chain's mPharmacy branch.
		pharmacyButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mPharmacy";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Pharmacy");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mShoeStore with the two-word query Shoe Store.
		shoeStoreButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mShoeStore";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Shoe Store");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mShoppingMall with the two-word query Shopping Mall.
		shoppingMallButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mShoppingMall";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Shopping Mall");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Pairs key mSubwayStation with the two-word query Subway Station.
		subwayStationButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mSubwayStation";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Subway Station");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});
		
		// Last listener attached. It pairs key mZoo with query Zoo, the same pair as the chain's
		// final branch.
		zooButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				clickedItem = "mZoo";
				
				try
				{
					mapUri = Uri.parse("geo:0,0?q=Zoo");
					intent = new Intent(Intent.ACTION_VIEW, mapUri);
					intent.setPackage("com.google.android.apps.maps");
					startActivity(intent);				
				}
				catch(Exception e)
				{
					Toast.makeText(NearBy.this, "Install this First", Toast.LENGTH_SHORT).show();
					openStorePage(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl + "com.google.android.apps.maps")));
				}
			}
		});

	}

	/**
	 * Starts the store listing from a catch block above. With no store app either, the toast shown
	 * just before it is all the user gets.
	 */
	private void openStorePage(Intent storeIntent) {
		// Only ActivityNotFoundException is caught here. Any other exception from startActivity
		// leaves this method, and because every caller invokes it from inside its own catch block,
		// that exception propagates out of the click handler.
		try
		{
			// The store intent names no package, so any installed app that handles the market
			// scheme can take it. If several can, the system decides which one opens or offers a
			// choice.
			startActivity(storeIntent);
		}
		catch(ActivityNotFoundException e)
		{
		}
	}
	
	
}
