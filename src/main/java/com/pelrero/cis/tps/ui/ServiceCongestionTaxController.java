/*
 * Shows congestion tax data for one vehicle on two tabs: daily amounts and tax decisions. Both
 * come from the RecordHolder that SessionManager holds. onCreate sets the layout, adds the tabs
 * and selects the first one. It then calls loadIntentData to read the session data and the
 * registration number extra, and setupViews to fill the title, the caption and both lists. Each
 * list is swapped for an empty-text view when its vector is empty, and each list's button opens an
 * info screen. OCR fields in decision rows get a context menu: its item carries the field text as
 * an Intent action, and onContextItemSelected copies that text to the clipboard.
 */
package com.pelrero.cis.tps.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelrero.cis.tps.R;

import java.util.Vector;

import unnamed.FormatUtils;
import unnamed.DateUtils;
import unnamed.ResultData;
import unnamed.SessionManager;
import unnamed.RecordHolder;
import unnamed.TaxDecision;

public class ServiceCongestionTaxController extends TabActivity {

	public static final String[] tabIds = { "tab1", "tab2" };

	/**
	 * Filled by loadIntentData. The populate methods read entries and settings from it, so it must
	 * be set before setupViews runs.
	 */
	public RecordHolder taxData = null;
	/**
	 * Empty until loadIntentData reads the extra; getString gives null when the key is missing.
	 * The value is inserted into the caption in setupViews.
	 */
	public String regNo = "";

	/**
	 * Widths of the list header columns when the list is filled. Nothing reads them: each daily
	 * row reads the header's widths when drawn.
	 */
	public int datumWidth = 0;
	public int antalWidth = 0;
	public int prelWidth = 0;

	/**
	 * Draws each TaxDecision as a row. Recycled rows keep their old text, so every field is set
	 * again on each call.
	 */
	public class DecisionAdapter extends ArrayAdapter<TaxDecision> {

		public Vector<TaxDecision> items;

		public DecisionAdapter(Context context, int textViewResourceId,
				Vector<TaxDecision> items) {
			
			super(context, textViewResourceId, items);			
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when the list supplies no recycled view.
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.congestion_tax_skattebeslut_list_item, null);
			}

			convertView.setClickable(false);
			convertView.setEnabled(true);
			// A null item leaves the row as inflated or recycled, including any earlier text.
			TaxDecision o = items.get(position);

			if (o != null) {
				TextView s;
				s = (TextView) convertView.findViewById(R.id.txtHeaderDatum);
				s.setText(DateUtils.formatIsoDate(o.headerDate));
				s = (TextView) convertView.findViewById(R.id.txtForfallodatum);
				s.setText(DateUtils.formatIsoDate(o.dueDate));
				s = (TextView) convertView.findViewById(R.id.txtDebiteratBelopp);			
				// Amounts are printed as plain integers with %d, e.g. 450 becomes "450". The field
				// must hold an integer type, or String.format throws.
				s.setText(String.format("%d", o.chargedAmount));
				s = (TextView) convertView.findViewById(R.id.txtKvarAttBetala);
				s.setText(String.format("%d", o.remainingAmount));
				s = (TextView) convertView.findViewById(R.id.txtOCRNummer);
				s.setText(FormatUtils.nullToEmpty(o.ocrNumber));
				// Registering the OCR field means a long press on it calls onCreateContextMenu
				// with this TextView.
				registerForContextMenu(s);

				// A positive flag replaces the label with the "not shown" text and the value with
				// a fixed string. A null or zero flag shows the plain label and the OCR number. The
				// copy menu then offers whatever text the field holds.
				if (o.ocrHiddenFlag != null && o.ocrHiddenFlag > 0) {
					s = (TextView) convertView.findViewById(R.id.txtOCRNummerLabel);	
					s.setText(FormatUtils.nullToEmpty(getResources().getString(R.string.vCongestionTax_txtOCRNummerLabelNotShown)));
					s = (TextView) convertView.findViewById(R.id.txtOCRNummer);
					s.setText(FormatUtils.nullToEmpty("Ja"));
				} else {
					s = (TextView) convertView.findViewById(R.id.txtOCRNummerLabel);
					s.setText(getResources().getString(R.string.vCongestionTax_txtOCRNummerLabel));
				}
			}

			return convertView;
		}		
	}
	
	/**
	 * Adapter class that puts the vector into a list view
	 * 
	 */
	public class DailyAdapter extends ArrayAdapter<ResultData> {

		/**
		 * Rows are drawn from this vector by position; it is the same vector as taxData.entries.
		 */
		public Vector<ResultData> items;

		public DailyAdapter(Context context, int textViewResourceId,
				Vector<ResultData> items) {
			
			super(context, textViewResourceId, items);			
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A row is inflated only when the list does not pass a view to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.congestion_tax_dygnsbelopp_list_item, null);
			}

			v.setClickable(false);
			v.setEnabled(true);
			ResultData o = items.get(position);

			if (o != null) {
				TextView text;
				text = (TextView) v.findViewById(R.id.txtDatum);
				text.setText(DateUtils.formatDate(o.date, "yy-MM-dd"));
				// Widths are read from the header at render time, when the header has been laid
				// out.
				text.setWidth(getDatumWidth(ServiceCongestionTaxController.this));
				text = (TextView) v.findViewById(R.id.txtAntalPassager);
				// passages is printed with toString, so it must not be null.
				text.setText(o.passages.toString());
				text.setWidth(getAntalWidth(ServiceCongestionTaxController.this));
				text = (TextView) v.findViewById(R.id.txtPrelBelopp);
				text.setText(String.format("%d", o.amount));
				text.setWidth(getPrelWidth(ServiceCongestionTaxController.this));
			}

			return v;
		}		
	}

	/**
	 * Creates and returns a tab view containing a text
	 * 
	 * @param context
	 *            - context needed for LayoutInflater (e.g. use
	 *            TabHost.getContext())
	 * @param text
	 *            - text to displat in the tab
	 * 
	 * @return - a new tab View
	 */
	public final View createTabView(final Context context, final String text) {

		// The view is inflated without a parent, so the tab host takes its layout parameters when
		// it adds the tab.
		final View view = LayoutInflater.from(context).inflate(
				R.layout.congestion_tax_tab_bckgr, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		return view;
	}

	public void loadIntentData() {
		// Both values are only stored here; setupViews reads them.
		SessionManager sessMan = SessionManager.getInstance();
		taxData = sessMan.getCongestionTax();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			regNo = extras.getString("com.pelrero.cis.tps.regno");
		}		
	}

	/**
	 * Adds a new tab with the specified String and view to print on tablist
	 * tabID
	 * 
	 * @param tabName
	 *            the name on the tab
	 * @param contentViewId
	 *            R.id of content view to populate the tab content
	 */
	public final void addTab(final String tabName, final int contentViewId) {		
		// The tab name serves as both the label and the tab tag. contentViewId must be a view
		// inside the layout already set.
		View tabView = createTabView(getTabHost().getContext(), tabName);
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabName).setIndicator(tabView).setContent(contentViewId);
		getTabHost().addTab(tabSpec);
	}

	public final void setupViews() {

		// Fills the header and then both lists; it needs taxData and regNo to be loaded first.
		final Resources res = getResources();
		ImageView img = (ImageView) findViewById(R.id.imgLogo);

		if (img != null) {
			img.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// CLEAR_TOP closes the activities above an existing start screen in the back
					// stack. Returning true consumes each touch event, so it opens the start
					// screen on every event it receives.
					Intent intent = new Intent(getApplicationContext(), StartViewController.class).setFlags(
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					return true;
				}
			});
		}

		TextView txtSectionTitle = (TextView) findViewById(R.id.txtSectionTitle);
		txtSectionTitle.setText(res.getString(R.string.vServiceDashboard_iCongestion));

		TextView txtRegNo = (TextView) findViewById(R.id.txtCongestionChargesFor);
		// The string resource is a format with regNo as its argument, and the result is parsed as
		// HTML so markup in the resource is rendered.
		txtRegNo.setText(Html.fromHtml(String.format(res.getString(R.string.vCongestionTax_txtChargesFor), regNo)));		

		populateDailyList();
		populateDecisionList();
	}

	
	/**
	 * Creates the ListView for Dygnsbelopp 
	 */
	public final void populateDailyList() {

		final Resources res = getResources();
    	
		TextView txtHeaderDatum = (TextView) findViewById(R.id.txtListHeaderDatum);		
		// This is called from onCreate before the first layout pass, so these widths are 0 at that
		// point. The rows read fresh widths later through the static getters.
		datumWidth = txtHeaderDatum.getWidth();
		TextView txtHeaderAntal = (TextView) findViewById(R.id.txtListHeaderAntal);		
		antalWidth = txtHeaderAntal.getWidth();
		TextView txtHeaderPrel = (TextView) findViewById(R.id.txtListHeaderPrel);		
		prelWidth = txtHeaderPrel.getWidth();

		ListView list = (ListView) findViewById(R.id.lstDygnsbelopp);
		TextView listEmpty = (TextView) findViewById(R.id.txtDygnsbeloppEmpty);
		
		// entries must not be null. An empty vector shows the empty text instead of the list.
		Vector<ResultData> inList = taxData.entries; 
		
		if(inList.isEmpty()){						
			listEmpty.setVisibility(TextView.VISIBLE);
			list.setVisibility(ListView.GONE);			
		}
		else{
			listEmpty.setVisibility(TextView.GONE);
			list.setVisibility(ListView.VISIBLE);
			
			// Both adapters override getView and inflate their own row layouts, so the id passed
			// here is not used to build rows.
			DailyAdapter adapter = new DailyAdapter(this, R.id.lstDygnsbelopp, inList);
			list.setAdapter(adapter);
			list.setClickable(false);			
			// A colour of 0 is fully transparent, so pressed rows get no highlight.
			list.setSelector(new PaintDrawable(0));
			list.setDivider(res.getDrawable(R.drawable.vehicle_info_list_divider));
		}
		
		Button button = (Button) findViewById(R.id.btnDygnsbeloppMoreInfo);
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceCongestionTaxController.this, ServiceCongestionTaxInfo2Controller.class);
				startActivity(intent);
			}
		});		
	}

	/**
	 * Creates the ListView for Skattebeslut 
	 */
	public final void populateDecisionList() {
		
		ListView list = (ListView) findViewById(R.id.lstSkattebeslut);
		TextView listEmpty = (TextView) findViewById(R.id.txtSkattebeslutEmpty); 

		View infoLayout = findViewById(R.id.skattebeslutInfoLayout);
		TextView infoText = (TextView) findViewById(R.id.txtSkattebeslutInfoText);		
		
		// Only null hides the info area; an empty message still shows an empty info text.
		if(taxData.settings.message == null){
			infoLayout.setVisibility(View.GONE);
			infoText.setVisibility(View.GONE);			
		}
		else{
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText(taxData.settings.message);
			infoText.setVisibility(TextView.VISIBLE);
		}
		
		// decisions must not be null. When it is empty, the empty text replaces the list.
		Vector<TaxDecision> inList = taxData.settings.decisions; 

		if(inList.isEmpty()){
			listEmpty.setVisibility(TextView.VISIBLE);
			list.setVisibility(ListView.GONE);
		}
		else{
			listEmpty.setVisibility(TextView.GONE);
			list.setVisibility(ListView.VISIBLE);

			DecisionAdapter adapter = new DecisionAdapter(this, R.id.lstSkattebeslut, inList);
			list.setAdapter(adapter);
			list.setClickable(false);			
			list.setSelector(new PaintDrawable(0));
		}
		
		Button button = (Button) findViewById(R.id.btnSkattebeslutMoreInfo);
		button.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ServiceCongestionTaxController.this, ServiceCongestionTaxInfo1Controller.class);
				startActivity(intent);				
			}
		});		
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The text to copy travels as the Intent action set in onCreateContextMenu. Every item is
		// reported as handled, even one without an Intent.
		Intent cmd = item.getIntent();
		if (cmd != null) {
			String text = cmd.getAction();
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
		return true;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// The layout must exist before addTab, which looks up the tab content ids in it.
		setContentView(R.layout.congestion_tax_form);		

		// Tabs are added in order: index 0 is daily amounts and index 1 is decisions, so
		// setCurrentTab(0) opens the daily tab.
		addTab(getResources().getString(R.string.vCongestionTax_txtDygnsbelopp), R.id.ltDygnsbeloppTabcontent);
		addTab(getResources().getString(R.string.vCongestionTax_txtSkattebeslut), R.id.ltSkattebeslutTabcontent);
		
		getTabHost().setCurrentTab(0);
		
		// HIDE/SHOW & populate
		loadIntentData();
		setupViews();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {

		// A view that is not a TextView throws on the cast. The exception is caught, txt stays
		// null and no menu item is added. The text is trimmed, so " 1234 " is copied as "1234".
		String txt = null;
		try {
			// Only TextViews provide text to copy
			txt = ((TextView) view).getText().toString().trim();
		} catch (ClassCastException e) {
			// Swallow!
		}

		if (txt != null) {
			MenuItem mi = menu.add(getString(R.string.copy_ocr_number));
			mi.setIntent(new Intent(txt));
		}
	}	
	
	/**
	 * Each getter looks up the header view again, so rows drawn after layout get the header's
	 * current width, and 0 before layout.
	 */
	public static int getDatumWidth(ServiceCongestionTaxController controller){
		return controller.findViewById(R.id.txtListHeaderDatum).getWidth();
	}
	
	public static int getAntalWidth(ServiceCongestionTaxController controller){
		return controller.findViewById(R.id.txtListHeaderAntal).getWidth();
	}
	
	public static int getPrelWidth(ServiceCongestionTaxController controller){
		return controller.findViewById(R.id.txtListHeaderPrel).getWidth();
	}
}
