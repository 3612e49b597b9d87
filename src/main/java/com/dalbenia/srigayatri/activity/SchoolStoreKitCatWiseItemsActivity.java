/*
 * Shows the school store items of one item group for the student, grouped by subcategory, and lets
 * the student pick a subject for each language. onCreate reads the ids from shared preferences and
 * the intent extras, then initViews wires the views and starts LoadKitItemsTask. That task parses
 * the service's JSON string into kitList, prices the items the student cannot deselect, and binds
 * the list. LoadLanguagesTask fills the reusable dialog with one subject spinner per language, and
 * UpdateLanguagesTask sends the chosen subjects and then reloads the items. Static accessors give
 * other classes this activity's lists, dialog and ids, and let them start a language load or
 * update.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.KitCatSubmitListener;
import app.listeners.KitWiseSubmitListener;
import app.listeners.SchoolStoreProceedListener;
import app.listeners.SchoolApi;
import app.adapter.CategoryGridAdapter;
import app.model.SpinnerItem;
import app.model.ExamReport;
import app.model.CatalogItem;
import app.model.SchoolStoreItemGroup;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static instance and currentActivity fields both point at the live screen; only instance is
 * cleared again, in onDestroy.
 */
public class SchoolStoreKitCatWiseItemsActivity extends AppCompatActivity {
	ListView listView;
	TextView proceedButton;
	TextView cartCountView;
	TextView languagesView;
	TextView updateView;
	TextView noteView;
	TextView hashtricNoteView;
	LinearLayout languageContainer;

	ConnectivityManager connectivityManager;
	LoadingDialog loader;
	Dialog dialog;

	/**
	 * Ids are kept as strings defaulting to "0" and are only turned into ints by Integer.parseInt
	 * inside the tasks; a non-numeric stored value throws there, is caught, and ends as the
	 * network error dialog.
	 */
	String userId = "0";
	String organizationId = "0";
	String branchId = "0";
	String studentEnrollmentId = "0";
	/**
	 * These ints stay 0 when the preference key or intent extra is absent, because the field value
	 * is passed as the default.
	 */
	int academicYearId;
	int academicClassId;
	int assignedLevel;
	int itemGroupId;
	/**
	 * Chooses the row layout the adapter uses; it is flipped by the view type menu item and passed
	 * to every new CategoryGridAdapter.
	 */
	boolean listMode = true;
	SharedPreferences preferences;
	public static SchoolStoreKitCatWiseItemsActivity instance;
	public static Activity currentActivity;
	/**
	 * Owned by the activity and refilled in place by each kit load; the adapter and getKitList see
	 * this same list object.
	 */
	ArrayList<SchoolStoreItemGroup> kitList = new ArrayList<>();
	/**
	 * Rebuilt on each language load; each entry keeps the spinner it was shown with, so the chosen
	 * subjects can be read back from it.
	 */
	ArrayList<SpinnerItem> languageList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school_store_kit_cat_wise_items);
		currentActivity = this;
		instance = this;

		// This title is replaced at the end of onCreate once the group name extra is known.
		getSupportActionBar().setTitle("Kit Items");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		preferences = UiUtils.getPreferences(this);
		userId = preferences.getString("UseridKey", userId);
		organizationId = preferences.getString("orgnizationIdKey", organizationId);
		branchId = preferences.getString("BranchIdKey", branchId);
		studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
		academicYearId = preferences.getInt("AcademicYearId", academicYearId);
		academicClassId = preferences.getInt("AcademicClassId", academicClassId);

		loader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

		Bundle bundle = getIntent().getExtras();
		assignedLevel = bundle.getInt("AssignedLevel", assignedLevel);
		itemGroupId = bundle.getInt("SchoolStoreItemGroupId", itemGroupId);
		// The group name extra gets " Items" appended, so a group named "Books" gives the title
		// "Books Items"; with no name the title is " Items".
		getSupportActionBar().setTitle(bundle.getString("SchoolStoreItemGroupName", "") + " Items");
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.view_type_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		}
		// The icon is set from the old mode before the flip. A new adapter is then built over the
		// same kitList, so selections stored in the item objects carry over to the new layout.
		if (item.getItemId() == R.id.action_view_type) {
			item.setIcon(listMode ? R.drawable.ic_action_list : R.drawable.ic_action_grid);
			listMode = !listMode;
			CategoryGridAdapter adapter = new CategoryGridAdapter(getApplicationContext(), this, kitList, listMode, academicYearId);
			listView.setAdapter(adapter);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sets the unit price, line total and tax on one item. Quantity is the selected quantity when
	 * above 0, else the assigned quantity. The assigned price replaces the item price only when
	 * the item is not kit priced (IsKitPrice 0) and the assigned price is above 0.
	 */
	private void applyPricing(SchoolStoreItemsModelClass itemObject) {
		int quantity = itemObject.getAssignedItemQuantity();
		if (itemObject.getSelectedQuantity() > 0) {
			quantity = itemObject.getSelectedQuantity();
		}
		double itemPrice = itemObject.getItemPrice();
		if (itemObject.getIsKitPrice() == 0) {
			if (itemObject.getAssignedItemPrice() > 0) {
				itemPrice = itemObject.getAssignedItemPrice();
			}
		}
		itemObject.setUnitPrice(itemPrice);
		// Worked example: unit price 50 and quantity 2 give a total of 100. The total is stored as
		// is; exclusive tax is kept apart in taxAmount and never added to it.
		double totalAmount = itemPrice * quantity;
		double taxAmount = 0;
		// Tax type 1: tax is included in the price; any other non-zero type: tax is added on top
		if (itemObject.getTaxType() == 0) {
		} else if (itemObject.getTaxType() == 1) {
			// Inclusive case: a total of 118 at tax value 18 gives a base of 118 / 118 * 100 =
			// 100, so the tax is 18. With a tax value of 0 or less the tax is 0.
			double amount = totalAmount;
			if (itemObject.getTaxValue() > 0) {
				amount = ((totalAmount / (100.0 + itemObject.getTaxValue())) * 100.0);
			}
			taxAmount = totalAmount - amount;
		} else {
			// Exclusive case: a total of 100 at tax value 5 gives a tax of 5.
			double taxValue = itemObject.getTaxValue();
			if (taxValue > 0) {
				taxAmount = ((totalAmount * taxValue) / 100);
			}
		}
		itemObject.setTotalAmount(totalAmount);
		itemObject.setTaxAmount(taxAmount);
	}

	/**
	 * Starts the update only when an active network reports itself available and connected;
	 * otherwise a toast is shown and the payload is dropped.
	 */
	private void submitLanguages(String payload) {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new UpdateLanguagesTask(payload).execute();
		} else {
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the same connectivity gate as submitLanguages; when offline the list keeps whatever it
	 * already shows.
	 */
	private void loadKitItems() {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoadKitItemsTask().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Uses the same connectivity gate; when offline the dialog is neither refilled nor opened.
	 */
	private void loadLanguages() {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoadLanguagesTask().execute();
		} else {
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews() {

		// The dialog is built once here and reused by each language load. Its row container and
		// update button are looked up in the dialog's own layout, not in the activity's.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_language_subject_selection);
		dialog.setCancelable(true);
		languageContainer = (LinearLayout) dialog.findViewById(R.id.tl_languages);
		updateView = (TextView) dialog.findViewById(R.id.txv_update);

		listView = (ListView) findViewById(R.id.lst_cat_wise_items);
		proceedButton = (TextView) findViewById(R.id.txv_proceed);
		cartCountView = (TextView) findViewById(R.id.txv_cartcount);
		languagesView = (TextView) findViewById(R.id.txv_languages);
		noteView = (TextView) findViewById(R.id.txv_note);
		hashtricNoteView = (TextView) findViewById(R.id.txv_hashtric_note);
		// At assigned level 4 the language button and hashtric note are hidden and the plain note
		// is shown; every other level shows the reverse.
		if (assignedLevel == 4) {
			languagesView.setVisibility(View.GONE);
			noteView.setVisibility(View.VISIBLE);
			hashtricNoteView.setVisibility(View.GONE);
		} else {
			languagesView.setVisibility(View.VISIBLE);
			noteView.setVisibility(View.GONE);
			hashtricNoteView.setVisibility(View.VISIBLE);
		}
		// Each listener is given this activity and reaches its state through the static accessors
		// below.
		languagesView.setOnClickListener(new KitCatSubmitListener(this));
		updateView.setOnClickListener(new KitWiseSubmitListener(this));
		proceedButton.setOnClickListener(new SchoolStoreProceedListener(this));
		// Runs last, because the load task's onPostExecute binds listView and updates the cart
		// count view, which must already be looked up.
		loadKitItems();
	}

	/**
	 * Recounts from the current kitList into the cart count view. It runs after every kit load.
	 */
	public void refreshCartCount() {
		UiUtils.displayBrandCount(kitList, cartCountView);
	}

	/**
	 * The response field is written in doInBackground and read in onPostExecute; AsyncTask runs
	 * the second on the main thread after the first finishes.
	 */
	public class LoadKitItemsTask extends AsyncTask<String, String, String> {
		SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getSchoolStoreItemsByKit(getApplicationContext(), Integer.parseInt(organizationId), Integer.parseInt(branchId), Integer.parseInt(studentEnrollmentId), academicClassId,
						academicYearId, academicYearId, assignedLevel, itemGroupId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String aString) {
			if (loader != null && loader.isShowing()) {
				loader.dismiss();
			}
			try {
				// A null response shows the network error dialog. A response without the result
				// property does nothing, which leaves the list unchanged.
				if (response != null) {
					if (response.getProperty("GET_SchoolStoreItemsByKitResult") != null) {
						String result = response.getProperty("GET_SchoolStoreItemsByKitResult").toString();
						// The list is cleared before parsing. If a required key is missing, the
						// exception stops the loop with only part of the groups added, the adapter
						// is not rebound, and a toast is shown.
						kitList.clear();
						JSONArray outerArray = new JSONArray(result);
						for (int i = 0; i < outerArray.length(); i++) {
							JSONObject object = outerArray.getJSONObject(i);
							SchoolStoreItemGroup categoriesModelClassCommon = new SchoolStoreItemGroup();
							categoriesModelClassCommon.setSubCategoryId(object.getInt("SchoolStoreSubCategoryID"));
							categoriesModelClassCommon.setSubCategoryName(object.getString("SchoolStoreSubCategoryName"));
							JSONArray schoolStoreItems = object.getJSONArray("schoolStoreItems");
							ArrayList<SchoolStoreItemsModelClass> ssimcList = new ArrayList<>();
							for (int j = 0; j < schoolStoreItems.length(); j++) {
								JSONObject ssimcObject = schoolStoreItems.getJSONObject(j);
								SchoolStoreItemsModelClass ssimc = new SchoolStoreItemsModelClass();
								ssimc.setIsEnableQtyModification(ssimcObject.getInt("IsEnableQtyModification"));
								ssimc.setIsEnableItemSelection(ssimcObject.getInt("IsEnableItemSelection"));
								ssimc.setFeeAccountId(ssimcObject.getInt("FeeAccountID"));
								ssimc.setSchoolStoreId(ssimcObject.getInt("SchoolStoreID"));
								ssimc.setItemDeliverySourceId(ssimcObject.getInt("ItemDeliverySourceID"));
								ssimc.setIsKit(ssimcObject.getInt("IsKit"));
								ssimc.setSchoolStoreItemGroupId(ssimcObject.getInt("SchoolStoreItemGroupID"));
								ssimc.setImagePath(ssimcObject.getString("ImagePath"));
								ssimc.setTaxValue(ssimcObject.getDouble("TaxValue"));
								ssimc.setTaxType(ssimcObject.getInt("TaxType"));
								ssimc.setSchoolStoreItemCategoryName(ssimcObject.getString("SchoolStoreItemCategoryName"));
								ssimc.setSchoolStoreItemCategoryId(ssimcObject.getInt("SchoolStoreItemCategoryID"));
								ssimc.setItemName(ssimcObject.getString("ItemName"));
								ssimc.setAssignedItemPrice(ssimcObject.getDouble("AssignedItemPrice"));
								ssimc.setAssignedItemQuantity(ssimcObject.getInt("AssignedItemQuantity"));
								ssimc.setIsGenderSpecific(ssimcObject.getBoolean("IsGenderSpecific"));
								ssimc.setAssignedLevel(ssimcObject.getInt("AssignedLeval"));
								ssimc.setIsLanguage(ssimcObject.getBoolean("IsLanguage"));
								// Only IsDuringAcademicYear, IsAssigned and MRP are optional here.
								// Every other key is read with a getter that throws when the key
								// is absent, which aborts the whole parse.
								if (ssimcObject.has("IsDuringAcademicYear")) {
									ssimc.setIsDuringAcademicYear(ssimcObject.getInt("IsDuringAcademicYear"));
								}
								ssimc.setSchoolStoreSizeTypeId(ssimcObject.getInt("SchoolStoreSizeTypeID"));
								JSONArray schoolStoreItemSizes = ssimcObject.getJSONArray("schoolStoreItemSizes");
								ArrayList<CatalogItem> sisList = new ArrayList<>();
								for (int k = 0; k < schoolStoreItemSizes.length(); k++) {
									JSONObject sisObject = schoolStoreItemSizes.getJSONObject(k);
									// A size with no IsAssigned key counts as unassigned.
									int isAssigned = 0;
									if (sisObject.has("IsAssigned")) {
										isAssigned = sisObject.getInt("IsAssigned");
									}

									CatalogItem catalogItem = new CatalogItem();
									catalogItem.setSchoolStoreItemId(sisObject.getInt("SchoolStoreItemID"));
									catalogItem.setTitle(sisObject.getString("Size"));
									catalogItem.setIsKitPrice(sisObject.getInt("IsKitPrice"));
									catalogItem.setItemPrice(sisObject.getDouble("ItemPrice"));
									if (sisObject.has("MRP")) {
										catalogItem.setMrp(sisObject.getDouble("MRP"));
									}
									catalogItem.setItemDescription(sisObject.getString("ItemDescription"));
									catalogItem.setItemBrandName(sisObject.getString("ItemBrandName"));
									catalogItem.setColour(sisObject.getString("Colour"));
									catalogItem.setVendorName(sisObject.getString("VendorName"));
									catalogItem.setIsAssigned(isAssigned);
									catalogItem.setEnabled(true);
									sisList.add(catalogItem);
									// The size already assigned to the student becomes the item's selection
									if (isAssigned == 1) {
										// sisList.get(k) is the entry just added, since exactly
										// one is appended per loop pass. If several sizes are
										// marked assigned, the last one's values remain on the
										// item.
										ssimc.setItemDescription(sisList.get(k).getItemDescription());
										ssimc.setItemPrice(sisList.get(k).getItemPrice());
										ssimc.setItemBrandName(sisList.get(k).getItemBrandName());
										ssimc.setMrp(sisList.get(k).getMrp());
										ssimc.setIsKitPrice(sisList.get(k).getIsKitPrice());
										ssimc.setSchoolStoreItemId(sisList.get(k).getSchoolStoreItemId());

										ssimc.setVendorName(sisList.get(k).getVendorName());
										ssimc.setColour(sisList.get(k).getColour());
										ssimc.setSize(sisList.get(k).getTitle());
									}
								}
								ssimc.setItemSizes(sisList);
								// Items whose selection is disabled are forced to selected, with
								// the quantity raised to at least the assigned quantity;
								// selectable items are left for the student and are not priced
								// here.
								if (ssimc.getIsEnableItemSelection() == 0) {
									if (ssimc.getSelectedQuantity() < ssimc.getAssignedItemQuantity()) {
										ssimc.setSelectedQuantity(ssimc.getAssignedItemQuantity());
									}
									ssimc.setSelected(true);
									// When there is exactly one size and the item's size is null
									// or non-empty, that only size is copied onto the item,
									// overwriting any values taken from an assigned size. Pricing
									// must come after this so it uses the final price and kit
									// flag.
									if ((ssimc.getSize() == null || ssimc.getSize().length() > 0) && sisList.size() == 1) {
										ssimc.setItemDescription(sisList.get(0).getItemDescription());
										ssimc.setItemPrice(sisList.get(0).getItemPrice());
										ssimc.setItemBrandName(sisList.get(0).getItemBrandName());
										ssimc.setMrp(sisList.get(0).getMrp());
										ssimc.setIsKitPrice(sisList.get(0).getIsKitPrice());
										ssimc.setSchoolStoreItemId(sisList.get(0).getSchoolStoreItemId());

										ssimc.setVendorName(sisList.get(0).getVendorName());
										ssimc.setColour(sisList.get(0).getColour());
										ssimc.setSize(sisList.get(0).getTitle());
									}
									applyPricing(ssimc);
								}
								ssimcList.add(ssimc);
							}
							categoriesModelClassCommon.setItems(ssimcList);
							kitList.add(categoriesModelClassCommon);
						}
						// A fresh adapter is built on each load, and it keeps the current list or
						// grid mode.
						CategoryGridAdapter adapter = new CategoryGridAdapter(getApplicationContext(), SchoolStoreKitCatWiseItemsActivity.this, kitList, listMode, academicYearId);
						listView.setAdapter(adapter);
						refreshCartCount();
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Sends the language payload string unchanged, with the enrollment and academic year ids. On
	 * success it reloads the kit items rather than editing the list locally.
	 */
	public class UpdateLanguagesTask extends AsyncTask<String, String, String> {
		SoapObject response;
		String payload;

		public UpdateLanguagesTask(String payload) {
			this.payload = payload;
		}

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.updateSchoolStoreStudentLanguages(getApplicationContext(), Integer.parseInt(studentEnrollmentId), academicYearId, payload);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String aString) {
			if (loader != null && loader.isShowing()) {
				loader.dismiss();
			}
			try {
				if (response != null) {
					// Only the presence of the result property is checked; its value is read but
					// not used before the reload.
					if (response.getProperty("Update_SchoolStoreStudentLanguagesResult") != null) {
						response.getProperty("Update_SchoolStoreStudentLanguagesResult").toString();

						loadKitItems();
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Fetches the languages and their subjects and builds one table row per language inside the
	 * dialog.
	 */
	public class LoadLanguagesTask extends AsyncTask<String, String, String> {
		SoapObject response;

		@Override
		public void onPreExecute() {
			loader.show();
		}

		@Override
		public String doInBackground(String... strings) {
			try {
				response = SchoolApi.getSchoolStoreLanguages(getApplicationContext(), Integer.parseInt(organizationId), Integer.parseInt(studentEnrollmentId), academicClassId, academicYearId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String aString) {
			if (loader != null && loader.isShowing()) {
				loader.dismiss();
			}
			try {
				if (response != null) {
					if (response.getProperty("GET_Language_SchoolStoreResult") != null) {
						String result = response.getProperty("GET_Language_SchoolStoreResult").toString();

						JSONArray jsonArray = new JSONArray(result);

						// Old rows and entries are cleared first, so reopening the dialog does not
						// duplicate them.
						languageContainer.removeAllViews();
						languageList.clear();
						if (jsonArray.length() > 0) {
							LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								TableRow tableRow = (TableRow) inflater.inflate(R.layout.tr_language_subject, null);
								TextView languageView = (TextView) tableRow.findViewById(R.id.txv_language);
								Spinner subjectsSpinner = (Spinner) tableRow.findViewById(R.id.spn_subjects);
								languageView.setText(jsonObject.getString("LanguageTypeName"));
								JSONArray subjectsArray = jsonObject.getJSONArray("subs");
								ArrayList<ExamReport> subjectList = new ArrayList<>();
								// Index 0 of every spinner is a "Select Subject" placeholder with
								// subject id 0, which is what stays selected when no subject is
								// marked.
								ExamReport defaultSubject = new ExamReport();
								defaultSubject.setSubjectId(0);
								defaultSubject.setSubjectName("Select Subject");
								defaultSubject.setSelected(0);
								subjectList.add(defaultSubject);
								int selectedPosition = 0;
								for (int j = 0; j < subjectsArray.length(); j++) {
									JSONObject subObject = subjectsArray.getJSONObject(j);
									ExamReport subject = new ExamReport();
									subject.setSubjectId(subObject.getInt("SubjectID"));
									subject.setSubjectName(subObject.getString("SubjectName"));
									subject.setSelected(subObject.getInt("Selected"));
									subject.setLanguageTypeId(jsonObject.getInt("LanguageTypeID"));
									subjectList.add(subject);
									// Position is offset by one for the "Select Subject" placeholder
									if (subObject.getInt("Selected") == 1) {
										// Example: Selected set on the third subject (j = 2) gives
										// spinner position 3. If several are marked, the last one
										// wins.
										selectedPosition = j + 1;
									}
								}
								// Both the closed and the dropdown views use spinner_item; the
								// text shown is whatever ExamReport's toString returns.
								ArrayAdapter<ExamReport> subjectsAdapter = new ArrayAdapter<ExamReport>(getApplicationContext(), R.layout.spinner_item, subjectList);
								subjectsAdapter.setDropDownViewResource(R.layout.spinner_item);
								subjectsSpinner.setAdapter(subjectsAdapter);
								subjectsSpinner.setSelection(selectedPosition);
								SpinnerItem spinnerItemObject = new SpinnerItem();
								spinnerItemObject.setLanguageTypeId(jsonObject.getInt("LanguageTypeID"));
								spinnerItemObject.setLanguageTypeName(jsonObject.getString("LanguageTypeName"));
								spinnerItemObject.setSubjects(subjectList);
								spinnerItemObject.setSpinner(subjectsSpinner);
								languageList.add(spinnerItemObject);
								languageContainer.addView(tableRow);
							}
							// The dialog opens only when at least one language row was added and
							// it is not already on screen; an empty array gives a toast instead.
							if (dialog != null && !dialog.isShowing()) {
								dialog.show();
							}
						} else {
							Toast.makeText(getApplicationContext(), "There are no languages", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					UiUtils.showNetworkErrorDialog(currentActivity);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
			}
		}
	}

	// Accessors for the proceed and language listeners of this screen.
	public static ArrayList<SchoolStoreItemGroup> getKitList(SchoolStoreKitCatWiseItemsActivity activity) {
		// Returns the activity's live list, so changes made by the caller show up in the adapter
		// and the cart count.
		return activity.kitList;
	}

	public static int getAcademicYearId(SchoolStoreKitCatWiseItemsActivity activity) {
		return activity.academicYearId;
	}

	public static int getAcademicClassId(SchoolStoreKitCatWiseItemsActivity activity) {
		return activity.academicClassId;
	}

	public static int getAssignedLevel(SchoolStoreKitCatWiseItemsActivity activity) {
		return activity.assignedLevel;
	}

	public static ArrayList<SpinnerItem> getLanguageList(SchoolStoreKitCatWiseItemsActivity activity) {
		return activity.languageList;
	}

	public static Dialog getDialog(SchoolStoreKitCatWiseItemsActivity activity) {
		return activity.dialog;
	}

	/**
	 * Goes through the connectivity gate; when offline the update is not sent.
	 */
	public static void sendLanguageUpdate(SchoolStoreKitCatWiseItemsActivity activity, String languages) {
		activity.submitLanguages(languages);
	}

	/**
	 * Goes through the connectivity gate; when offline only a toast appears and the dialog stays
	 * closed.
	 */
	public static void startLanguageLoad(SchoolStoreKitCatWiseItemsActivity activity) {
		activity.loadLanguages();
	}
}
