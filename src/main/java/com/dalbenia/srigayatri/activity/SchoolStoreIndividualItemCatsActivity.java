/*
 * Shows the items of one school-store sub-category, grouped into one tab per item category, with a
 * cart count and a proceed button. Identifiers come from shared preferences, and the sub-category
 * id and title come from the launching intent. On every resume a background SOAP call fetches the
 * cart and shows how many entries it holds. Until the categories have loaded, that cart task then
 * starts a second task, which parses nested category, item, colour and size JSON into model
 * objects, adds one tab per category and attaches a pager adapter. Static references and accessors
 * give outside listeners, tabs and pages access to this instance's state.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.listeners.SchoolApi;
import app.listeners.BillSummaryClickListener;
import app.listeners.CategoryTabSelectedListener;
import app.adapter.DetailPagerAdapter;
import app.model.ItemGroup;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.google.android.material.tabs.TabLayout;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolStoreIndividualItemCatsActivity extends AppCompatActivity {

	private final String TAG = SchoolStoreIndividualItemCatsActivity.class
			.getName();
	/**
	 * Set in onCreate and used as the context for the loading dialog and the network error
	 * dialogs.
	 */
	public static Activity currentActivity;
	private SharedPreferences preferences;
	/**
	 * Each field defaults to "0" until overwritten from preferences. The background tasks parse
	 * them with Integer.parseInt, so a non-numeric value throws there; that exception is caught
	 * and leaves the task's response null.
	 */
	private String userId = "0", organizationId = "0", branchId = "0",
			studentEnrollmentId = "0", academicYearId = "0", classId = "0";

	private ConnectivityManager connectivityManager;
	private Context appContext;
	private LoadingDialog loadingDialog;

	/**
	 * Static handle to the latest created instance, assigned in onCreate next to currentActivity.
	 */
	public static SchoolStoreIndividualItemCatsActivity currentInstance;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	/**
	 * Stays 0 when the intent carries no SchoolStoreSubCategoryId extra, and is sent as-is to the
	 * category-wise items request.
	 */
	private int subCategoryId;
	private String subCategoryName = "";

	private TextView proceedTextView, cartCountView;
	private int cartCount;
	/**
	 * cartJson keeps the raw JSON text of the last cart response that had a result property.
	 */
	private String cartJson = "[]", studentGuid = "";
	public boolean isRefreshEnabled = true;
	/**
	 * Stays true until ItemsLoadTask has built the tabs; onResume reads it to decide whether the
	 * cart load should chain the category load.
	 */
	private boolean isFirstResume = true;
	
	/**
	 * One ItemGroup per category, in response order, cleared before each refill and handed to the
	 * pager adapter, so page i matches tab i.
	 */
	ArrayList<ItemGroup> categoryList = new ArrayList<ItemGroup>();

	@SuppressWarnings("rawtypes")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_store_individual_item_cats);

		currentActivity = SchoolStoreIndividualItemCatsActivity.this;
		appContext = currentActivity.getApplicationContext();
		currentInstance = this;
		
		// Fallback title, used when the intent has no SchoolStoreSubCategoryName extra.
		subCategoryName = "Items";

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Passing the current field as the default keeps 0 when the key is absent.
			subCategoryId = bundle.getInt("SchoolStoreSubCategoryId",
					subCategoryId);
			subCategoryName = bundle.getString("SchoolStoreSubCategoryName",
					subCategoryName);
		}

		// Relies on the activity theme supplying an action bar; getSupportActionBar would
		// otherwise return null here.
		getSupportActionBar().setTitle(subCategoryName);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setElevation(0.0F);
		// Must run after setContentView, because it looks up the tabs, pager and text views in the
		// inflated layout.
		loadPreferencesAndViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_type_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up/home arrow behaves like the back button; the item is still passed to super
		// afterwards.
		switch (item.getItemId()) {
		case android.R.id.home: {
			onBackPressed();
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("NewApi")
	private void loadPreferencesAndViews() {
		// The dialog is created once and shared by both background tasks, which show it before
		// their request and dismiss it after.
		loadingDialog = new LoadingDialog(currentActivity,
				R.drawable.spinner_loading_imag);
		preferences = UiUtils.getPreferences(this);
		preferencesEditor = preferences.edit();

		// The preference key strings must match the keys used when these values were saved; a
		// missing key keeps the "0" default.
		userId = preferences.getString("UseridKey", userId);
		organizationId = preferences.getString(
				"orgnizationIdKey", organizationId);
		branchId = preferences.getString("BranchIdKey", branchId);
		studentEnrollmentId = preferences.getString(
				"studentEnrollmentIdKey", studentEnrollmentId);
		academicYearId = preferences.getString(
				"AcademicyearIdKey", academicYearId);
		classId = preferences.getString("ClassidKey", classId);
		studentGuid = preferences.getString("StudentGUID", "");

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);

		proceedTextView = (TextView) findViewById(R.id.txv_proceed);
		cartCountView = (TextView) findViewById(R.id.txv_cartcount);
		// The click listener receives this activity, which it can read through the static
		// accessors at the bottom.
		proceedTextView.setOnClickListener(new BillSummaryClickListener(
				SchoolStoreIndividualItemCatsActivity.this));
	}
	
	private void loadCartItems(boolean isRefreshEnabled) {
		// The service is looked up again on every call rather than cached.
		connectivityManager = (ConnectivityManager) appContext
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Both loaders check for an active, available and connected network first; otherwise only
		// a toast is shown and no task starts, so the chained item load waits for a later resume.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected())
			new CartLoadTask(isRefreshEnabled).execute();
		else
			Toast.makeText(appContext, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * Called only from CartLoadTask.onPostExecute when its refresh flag is false, so the category
	 * request always follows a finished cart request.
	 */
	private void loadItemCategories() {
		connectivityManager = (ConnectivityManager) appContext
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected())
			new ItemsLoadTask().execute();
		else
			Toast.makeText(appContext, "Check your Network Connection",
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fetches the item categories for the sub-category and builds the tab and pager UI from them
	 * on the main thread.
	 */
	public class ItemsLoadTask extends AsyncTask<String, String, String> {
		SoapObject response;
		public SchoolStoreIndividualItemCatsActivity activity = SchoolStoreIndividualItemCatsActivity.this;

		protected void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... arg) {
			try {
				// Runs off the main thread. Any exception, including a failed Integer.parseInt, is
				// caught and leaves response null, which onPostExecute reports with the network
				// error dialog.
				response = SchoolApi.getSchoolStoreItemCatWiseItems(
						appContext, Integer.parseInt(organizationId),
						Integer.parseInt(branchId),
						Integer.parseInt(studentEnrollmentId),
						Integer.parseInt(classId),
						Integer.parseInt(academicYearId),
						Integer.parseInt(academicYearId),
						subCategoryId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is always null; onPostExecute reads the response field instead.
			return null;
		}

		protected void onPostExecute(String result) {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			try {
				// A null response means the call threw or returned nothing; a non-null response
				// without the result property changes nothing and leaves isFirstResume true.
				if (response != null) {
					if (response
							.getProperty("GET_SchoolStore_ItemCatWiseItemsResult") != null) {
						String json = response
								.getProperty("GET_SchoolStore_ItemCatWiseItemsResult")
								.toString();
						// Clearing first keeps a repeat load from appending duplicate groups.
						categoryList.clear();
						
						tabLayout = (TabLayout) findViewById(R.id.tabs);
						
						// Expected shape: an array of categories, each with an Itemsdt array of
						// items, each with a Colourdt array of colours, each with a Sizedt array
						// of sizes.
						JSONArray jsonArray = new JSONArray(json);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							String categoryName = jsonObject.getString("SchoolStoreItemCategoryName");
							int categoryId = jsonObject.getInt("SchoolStoreItemCategoryID");
							
							ItemGroup itemGroup = new ItemGroup();
							itemGroup.setId(categoryId);
							itemGroup.setName(categoryName);
							
							JSONArray jsonArray_items = jsonObject.getJSONArray("Itemsdt");
							
							ArrayList<SchoolStoreIndividualItemsModelClass> mItemList = new ArrayList<SchoolStoreIndividualItemsModelClass>();
							
							for (int j = 0; j < jsonArray_items.length(); j++) {
								JSONObject jsonObjects = jsonArray_items.getJSONObject(j);
								String itemName = jsonObjects.getString("ItemName");
								// getString throws if Colourdt is absent, so an item without that
								// key aborts the whole parse into the catch block below.
								jsonObjects.getString("Colourdt");
								SchoolStoreIndividualItemsModelClass ssiimc = new SchoolStoreIndividualItemsModelClass();
								ssiimc.setItemName(itemName);
								ssiimc.setFeeAccountId(jsonObjects.getInt("FeeAccountID"));
								ssiimc.setSchoolStoreId(jsonObjects.getInt("SchoolStoreID"));
								ssiimc.setSizeTypeId(jsonObjects.getInt("SchoolStoreSizeTypeID"));
								ssiimc.setGenderSpecific(jsonObjects.getBoolean("IsGenderSpecific"));
								ssiimc.setItemDeliverySourceId(jsonObjects.getInt("ItemDeliverySourceID"));
								ssiimc.setIsKit(jsonObjects.getInt("IsKit"));
								ssiimc.setItemGroupId(jsonObjects.getInt("SchoolStoreItemGroupID"));
								ssiimc.setAssignedItemQuantity(jsonObjects.getInt("AssignedItemQuantity"));
								ssiimc.setAssignedLevel(jsonObjects.getInt("AssignedLeval"));
								ssiimc.setLanguage(jsonObjects.getBoolean("IsLanguage"));
								// Each item also carries its category's id and name, copied from
								// the enclosing category object.
								ssiimc.setItemCategoryId(categoryId);
								ssiimc.setItemCategoryName(categoryName);
								
								JSONArray jsonArray_colors = jsonObjects.getJSONArray("Colourdt");
								ArrayList<SchoolStoreIndividualItemColoursModelClass> itemColoursList = new ArrayList<SchoolStoreIndividualItemColoursModelClass>();
								for (int k = 0; k < jsonArray_colors.length(); k++) {
									JSONObject jsonObjects_colors = jsonArray_colors.getJSONObject(k);
									String colorId = jsonObjects_colors.getString("Colour");
									
									SchoolStoreIndividualItemColoursModelClass ssiicmc = new SchoolStoreIndividualItemColoursModelClass();
									ssiicmc.setColour(colorId);
									ArrayList<SchoolStoreIndividualItemSizesModelClass> itemSizeList = new ArrayList<SchoolStoreIndividualItemSizesModelClass>();
									JSONArray jsonArray_sizes = jsonObjects_colors.getJSONArray("Sizedt");
									for (int l = 0; l < jsonArray_sizes.length(); l++) {
										JSONObject jsonObjects_sizes = jsonArray_sizes.getJSONObject(l);
										// IsAssigned is optional; a size without it counts as not
										// assigned.
										int isAssigned = 0;
										if (jsonObjects_sizes.has("IsAssigned"))
											isAssigned = jsonObjects_sizes.getInt("IsAssigned");
										SchoolStoreIndividualItemSizesModelClass ssiismc = new SchoolStoreIndividualItemSizesModelClass();
										ssiismc.setSize(jsonObjects_sizes.getString("Size"));
										ssiismc.setTaxValue(jsonObjects_sizes.getDouble("TaxValue"));
										ssiismc.setTaxType(jsonObjects_sizes.getInt("TaxType"));
										ssiismc.setItemPrice(jsonObjects_sizes.getDouble("ItemPrice"));
										ssiismc.setMrp(jsonObjects_sizes.getDouble("MRP"));
										ssiismc.setItemDescription(jsonObjects_sizes.getString("ItemDescription"));
										ssiismc.setImagePath(jsonObjects_sizes.getString("ImagePath"));
										ssiismc.setSchoolStoreItemId(jsonObjects_sizes.getInt("SchoolStoreItemID"));
										ssiismc.setItemBrandName(jsonObjects_sizes.getString("ItemBrandName"));
										ssiismc.setIsAssigned(isAssigned);
										itemSizeList.add(ssiismc);
										
										// an assigned size becomes the item's current selection
										if (isAssigned == 1) {
											// get(l) is the size object just added, because the
											// list is filled in index order from l = 0. If several
											// sizes are assigned, the last one wins; sizes at l =
											// 0 and l = 2 both assigned leave the item with size
											// 2's values.
											ssiimc.setSize(itemSizeList.get(l).getSize());
											ssiimc.setSelectedColour(colorId);
											ssiimc.setSchoolStoreItemId(itemSizeList.get(l).getSchoolStoreItemId());
											ssiimc.setItemPrice(itemSizeList.get(l).getItemPrice());
											ssiimc.setMrp(itemSizeList.get(l).getMrp());
											ssiimc.setTaxValue(itemSizeList.get(l).getTaxValue());
											ssiimc.setTaxType(itemSizeList.get(l).getTaxType());
											ssiimc.setImagePath(itemSizeList.get(l).getImagePath());
										}
									}
									ssiicmc.setSizes(itemSizeList);
									itemColoursList.add(ssiicmc);
								}
								ssiimc.setColours(itemColoursList);
								
								mItemList.add(ssiimc);
							}
							
							itemGroup.setItems(mItemList);
							
							categoryList.add(itemGroup);
							
					        // Tabs are added in the same order as categoryList entries, so tab
					        // index and pager page index refer to the same category.
					        TabLayout.Tab newTab = tabLayout.newTab();
					        
				        	newTab.setText(categoryName);
				            tabLayout.addTab(newTab);
						}
						
						tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
				        tabLayout.setTabTextColors(getResources().getColor(R.color.app_background_color), getResources().getColor(R.color.white));
				        
				        // Swiping the pager moves the tab indicator; tab taps are handled by
				        // CategoryTabSelectedListener, which gets this task.
				        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
				        
						tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
						// Keeps one page on each side of the current page alive while swiping.
						viewPager.setOffscreenPageLimit(1);
						tabLayout.setOnTabSelectedListener(new CategoryTabSelectedListener(this));
						
				        // The adapter builds each page from the matching ItemGroup in
				        // categoryList.
				        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), categoryList);
				        viewPager.setAdapter(pagerAdapter);
				        viewPager.setCurrentItem(0);
				        // Set only after a successful build, so later resumes refresh the cart
				        // count without rebuilding the tabs.
				        isFirstResume = false;
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext,
						"Something went wrong, please try again!!",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	// Loads the cart and updates the cart count
	private class CartLoadTask extends AsyncTask<String, String, String> {
		SoapObject response;
		// when false, the item categories are loaded once the cart is in
		boolean isRefreshEnabled;

		/**
		 * false means the categories have not loaded yet and should be requested once the cart
		 * answer arrives.
		 */
		public CartLoadTask(boolean isRefreshEnabled) {
			this.isRefreshEnabled = isRefreshEnabled;
		}

		protected void onPreExecute() {
			loadingDialog.show();
		}

		@Override
		protected String doInBackground(String... arg) {
			try {
				// Uses the student GUID and enrollment id from preferences; as in ItemsLoadTask,
				// any exception leaves response null.
				response = SchoolApi.getCartItems(appContext, studentGuid,
						Integer.parseInt(studentEnrollmentId));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			try {
				if (response != null) {
					if (response
							.getProperty("Get_SchoolStore_CartItemsResult") != null) {
						String json = response
								.getProperty("Get_SchoolStore_CartItemsResult")
								.toString();
						cartJson = json;
						JSONArray jsonArray = new JSONArray(json);
						// The count is the number of array entries; a cart response of three
						// objects shows "3".
						cartCount = jsonArray.length();
						cartCountView.setText(String.valueOf(cartCount));
						
					}
				} else {
					// The category chain below still runs after this dialog, because it sits
					// outside the response checks.
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(appContext,
						"Something went wrong, please try again!!",
						Toast.LENGTH_LONG).show();
			}

			// Chains the category load after the cart request until the categories have loaded,
			// so tabs are built once per activity instance rather than on every return to the
			// screen.
			if (!isRefreshEnabled)
				loadItemCategories();
		}
	}
	
	SharedPreferences.Editor preferencesEditor;

	@Override
	protected void onResume() {
		// Also runs right after onCreate, so the first resume starts the cart load and, through
		// it, the category load.
		super.onResume();
		
		// Until the categories have loaded this passes false, so the cart load then triggers the
		// category load; later resumes pass true and only refresh the cart count, leaving the tabs
		// already built.
		loadCartItems(!isFirstResume);
	}

	/**
	 * Lets callers set the badge count directly, without waiting for another cart request.
	 */
	public void updateCartCount(int count) {
		cartCount = count;
		cartCountView.setText(String.valueOf(cartCount));
	}

	// Accessors for the proceed button and the category tabs.
	public static int getCartCount(SchoolStoreIndividualItemCatsActivity activity) {
		// Static accessors take the instance explicitly and return its current field values, not
		// copies.
		return activity.cartCount;
	}

	public static Context getAppContext(SchoolStoreIndividualItemCatsActivity activity) {
		return activity.appContext;
	}

	public static String getAcademicYearId(SchoolStoreIndividualItemCatsActivity activity) {
		return activity.academicYearId;
	}

	public static String getClassId(SchoolStoreIndividualItemCatsActivity activity) {
		return activity.classId;
	}

	public static ViewPager getViewPager(SchoolStoreIndividualItemCatsActivity activity) {
		return activity.viewPager;
	}
}
