package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.launcher3.settings.GesturePrefs;
import com.android.launcher3.settings.SettingsStore;

/**
 * Activity for editing the tap and swipe gesture actions of an item
 */
public class ItemGesturesActivity extends android.support.v7.app.o implements OnClickListener {
	
	/**
	 * Holds the shared StyleManager instance; this activity never reads it after onCreate assigns
	 * it.
	 */
	private StyleManager styleManager;
	
	private Button okButton;
	private Button cancelButton;
	private TextView titleView;
	private TextView tapDetailView;
	private TextView swipeUpDetailView;
	private TextView swipeDownDetailView;
	private Spinner tapActionSpinner;
	private Spinner swipeUpActionSpinner;
	private Spinner swipeDownActionSpinner;
	
	private QuickEditItem itemInfo;
	
	private CharSequence[] actionLabels;
	private CharSequence[] actionValues;
	
	private String tapAction;
	private String tapApp;
	private String tapIntent;
	private String tapComponent;
	private String tapShortcutName;
	private String tapShortcutIntent;
	
	private String swipeUpAction;
	private String swipeUpApp;
	private String swipeUpIntent;
	private String swipeUpComponent;
	private String swipeUpShortcutName;
	private String swipeUpShortcutIntent;
	
	private String swipeDownAction;
	private String swipeDownApp;
	private String swipeDownIntent;
	private String swipeDownComponent;
	private String swipeDownShortcutName;
	private String swipeDownShortcutIntent;
	
	/**
	 * Name key of the gesture waiting on the shortcut picker; onActivityResult matches its prefix
	 * to choose which gesture gets the result, and an unmatched key falls through to swipe down.
	 */
	private String pendingShortcutKey = "";
	
	private GesturePrefs gestureStore;
	
	/**
	 * Set only when the app picker returns for that gesture; OK saves the app, intent and
	 * component only if this is true, so stored app values stay as they were unless a new app was
	 * chosen.
	 */
	private boolean tapAppSelected = false;
	private boolean swipeUpAppSelected = false;
	private boolean swipeDownAppSelected = false;

	//flags to ignore the 1st event fired when the spinners are initialized
	private boolean tapSpinnerFirstEvent = true;
	/**
	 * Setting the adapter and selection makes the spinner fire onItemSelected once at startup;
	 * these flags stop that first event from opening a picker.
	 */
	private boolean swipeUpSpinnerFirstEvent = true;
	private boolean swipeDownSpinnerFirstEvent = true;    
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        styleManager = StyleManager.getInstance();
        //enable swipe actions
    	SettingsStore store = SettingsStore.getInstance();
    	// A pending swipe disable is undone here by turning drawer swipe back on and clearing the
    	// pending flag.
    	if (store.swipeDisablePending) {
    		store.swipeAppDrawer = true;
        store.swipeDisablePending = false;
    	}
    	//set quickEdit item
    	if (LauncherConfig.getInstance().quickEditItem == null) {
    		// With no item to edit the activity closes before any view is bound, so the code below
    		// can assume itemInfo is not null.
    		finish();
    		return;
    	}
    	itemInfo = (QuickEditItem) LauncherConfig.getInstance().quickEditItem;
    	//load layout
    	setContentView(LayoutIds.item_gestures);
    	//bind the buttons
    	okButton = (Button) findViewById(ViewIds.ok);
    	okButton.setOnClickListener(this);
    	
    	cancelButton = (Button) findViewById(ViewIds.cancel);
  		cancelButton.setOnClickListener(this);
    	//set title
    	titleView = (TextView) findViewById(ViewIds.title);
    	titleView.setText((itemInfo.title == null) ? "" : itemInfo.title);
    	
    	//bind the details views
    	tapDetailView = (TextView) findViewById(ViewIds.tap_action_detail);
    	swipeUpDetailView = (TextView) findViewById(ViewIds.swipe_up_action_detail);
    	swipeDownDetailView = (TextView) findViewById(ViewIds.swipe_down_action_detail);
    	
    	//get gesture actions labels and values
    	actionLabels = LauncherUtils.getActionLabels(ItemGesturesActivity.this, true);
    	actionValues = LauncherUtils.getActionValues(ItemGesturesActivity.this, true);
    	//for this item type use the "Open this folder" label
    	if (LauncherConfig.getInstance().quickEditItem instanceof WorkspaceModel) {
    		// Slot 1 of the action list is relabelled for this item type; this relies on
    		// getActionLabels putting the folder action at index 1.
    		actionLabels[1] = getString(StringIds.open_this_folder);
    	}
    	
    	//initialize the spinners
    	tapActionSpinner = (Spinner) findViewById(ViewIds.tap_action);
    	
    	swipeUpActionSpinner = (Spinner) findViewById(ViewIds.swipe_up_action);
    	
    	swipeDownActionSpinner = (Spinner) findViewById(ViewIds.swipe_down_action);
    	
    	//load saved options
    	gestureStore = new GesturePrefs(this);
    	
    	//load TAP settings
    	tapAction = gestureStore.getTapAction(itemInfo.id);
    	tapApp = gestureStore.getValue("tap_app_" + itemInfo.id);
    	tapIntent = gestureStore.getValue("tap_intent_" + itemInfo.id);
    	tapComponent = gestureStore.getValue("tap_component_" + itemInfo.id);
    	tapShortcutName = gestureStore.getValue("tap_shortcut_name_" + itemInfo.id);
    	tapShortcutIntent = gestureStore.getValue("tap_shortcut_intent_" + itemInfo.id);
    	
    	swipeUpAction = gestureStore.getSwipeUpAction(itemInfo.id);
    	swipeUpApp = gestureStore.getValue("swipe_up_app_" + itemInfo.id);
    	swipeUpIntent = gestureStore.getValue("swipe_up_intent_" + itemInfo.id);
    	swipeUpComponent = gestureStore.getValue("swipe_up_component_" + itemInfo.id);
    	swipeUpShortcutName = gestureStore.getValue("swipe_up_shortcut_name_" + itemInfo.id);
    	swipeUpShortcutIntent = gestureStore.getValue("swipe_up_shortcut_intent_" + itemInfo.id);
    	
    	swipeDownAction = gestureStore.getSwipeDownAction(itemInfo.id);
    	swipeDownApp = gestureStore.getValue("swipe_down_app_" + itemInfo.id);
    	swipeDownIntent = gestureStore.getValue("swipe_down_intent_" + itemInfo.id);
    	swipeDownComponent = gestureStore.getValue("swipe_down_component_" + itemInfo.id);
    	swipeDownShortcutName = gestureStore.getValue("swipe_down_shortcut_name_" + itemInfo.id);
    	swipeDownShortcutIntent = gestureStore.getValue("swipe_down_shortcut_intent_" + itemInfo.id);
    	
    	//set the adapter for the spinners
    	ArrayAdapter<CharSequence> spinnerAdapter;
    	
    	// Each spinner gets its own clone of the labels, so a later change to actionLabels does
    	// not show up in adapters that already exist.
    	spinnerAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
    	tapActionSpinner.setAdapter(spinnerAdapter);
    	//set the saved option when the spinners content is loaded
    	tapActionSpinner.setSelection(indexOfValue(tapAction));
    	//add the listener for when an option is selected in the spinners
    	tapActionSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					onSpinnerItemSelected((Spinner)parent, position);
				}
				public void onNothingSelected(AdapterView<?> parent) { }});
    	
    	spinnerAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
    	swipeUpActionSpinner.setAdapter(spinnerAdapter);
    	//set the saved option when the spinners content is loaded
    	swipeUpActionSpinner.setSelection(indexOfValue(swipeUpAction));
    	swipeUpActionSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					onSpinnerItemSelected((Spinner)parent, position);
				}
				public void onNothingSelected(AdapterView<?> parent) { }});
    	
    	spinnerAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, actionLabels.clone());
    	swipeDownActionSpinner.setAdapter(spinnerAdapter);
    	//set the saved option when the spinners content is loaded
    	swipeDownActionSpinner.setSelection(indexOfValue(swipeDownAction));
    	swipeDownActionSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					onSpinnerItemSelected((Spinner)parent, position);
				}
				public void onNothingSelected(AdapterView<?> parent) { }});
    	
    	updateDetailViews();
    	
    }
    
	/**
	 * Returns the position of value in actionValues, or 0 when it is not found. A null value
	 * throws, because equals is called on value.
	 */
	private int indexOfValue(String value) {
		for (int i = 0; i < actionValues.length; i++) {
			if (value.equals(actionValues[i])) return i;
		}
		// Unknown or removed actions fall back to the first entry.
		return 0;
	}
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    @Override
    public void onClick(View view) {
    	if (view.equals(cancelButton)) {
    		//reset quick edit object
    		LauncherConfig.getInstance().quickEditItem = null;
    		finish();
    	}
    	else if (view.equals(okButton)) {
    		
    		//SAVE TAP ACTIONS
    		gestureStore.setTapAction(itemInfo.id, tapAction);
    		// A LAUNCH_APP action saves app data only when a new app was picked in this session;
    		// otherwise the values stored earlier are kept.
    		if ("LAUNCH_APP".equals(tapAction) && tapAppSelected) {
    			gestureStore.setValue("tap_component_" + itemInfo.id, tapComponent);
	    		gestureStore.setValue("tap_app_" + itemInfo.id, tapApp);
	    		gestureStore.setValue("tap_intent_" + itemInfo.id, tapIntent);
    		}
    		else if ("LAUNCH_SHORTCUT".equals(tapAction)) {
	    		gestureStore.setValue("tap_shortcut_name_" + itemInfo.id, tapShortcutName);
	    		gestureStore.setValue("tap_shortcut_intent_" + itemInfo.id, tapShortcutIntent);
    		}
    		
    		//SAVE SWIPE UP ACTIONS
    		gestureStore.setSwipeUpAction(itemInfo.id, swipeUpAction);
    		if ("LAUNCH_APP".equals(swipeUpAction) && swipeUpAppSelected) {
    			gestureStore.setValue("swipe_up_component_" + itemInfo.id, swipeUpComponent);
	    		gestureStore.setValue("swipe_up_app_" + itemInfo.id, swipeUpApp);
	    		gestureStore.setValue("swipe_up_intent_" + itemInfo.id, swipeUpIntent);
    		}
    		else if ("LAUNCH_SHORTCUT".equals(swipeUpAction)) {
	    		gestureStore.setValue("swipe_up_shortcut_name_" + itemInfo.id, swipeUpShortcutName);
	    		gestureStore.setValue("swipe_up_shortcut_intent_" + itemInfo.id, swipeUpShortcutIntent);
    		}
    		
    		//SAVE SWIPE DOWN ACTIONS
    		gestureStore.setSwipeDownAction(itemInfo.id, swipeDownAction);
    		if ("LAUNCH_APP".equals(swipeDownAction) && swipeDownAppSelected) {
    			gestureStore.setValue("swipe_down_component_" + itemInfo.id, swipeDownComponent);
	    		gestureStore.setValue("swipe_down_app_" + itemInfo.id, swipeDownApp);
	    		gestureStore.setValue("swipe_down_intent_" + itemInfo.id, swipeDownIntent);
    		}
    		else if ("LAUNCH_SHORTCUT".equals(swipeDownAction)) {
	    		gestureStore.setValue("swipe_down_shortcut_name_" + itemInfo.id, swipeDownShortcutName);
	    		gestureStore.setValue("swipe_down_shortcut_intent_" + itemInfo.id, swipeDownShortcutIntent);
    		}
    		
    		//reset quickedit object
    		LauncherConfig.getInstance().quickEditItem = null;
    		finish();
    	}
    }
    
    //action event handler for spinners
    private void onSpinnerItemSelected(Spinner spinner, int position) {
    	
    	//handle tap actions
    	if (spinner == tapActionSpinner) {
    		//set TAP action
    		tapAction = actionValues[position].toString();
    		// When the first startup event is skipped, the saved action is restored without
    		// starting a picker.
    		if (!tapSpinnerFirstEvent) {
					if ("LAUNCH_APP".equals(tapAction)) pickApp(
							"tap_app_" + itemInfo.id, tapApp,
							"tap_intent_" + itemInfo.id, tapIntent,
							"tap_component_" + itemInfo.id, tapComponent);
					else if ("LAUNCH_SHORTCUT".equals(String.valueOf(tapAction))) pickShortcut(
							"tap_shortcut_name_" + itemInfo.id,
							"tap_shortcut_intent_" + itemInfo.id);
    		}
    		tapSpinnerFirstEvent = false;
    		
    	} else if (spinner == swipeUpActionSpinner) { //handle swipeUp actions
    		//set SWIPEUP action
    		swipeUpAction = actionValues[position].toString();
    		if (!swipeUpSpinnerFirstEvent) {
					if ("LAUNCH_APP".equals(swipeUpAction)) pickApp(
							"swipe_up_app_" + itemInfo.id, swipeUpApp,
							"swipe_up_intent_" + itemInfo.id, swipeUpIntent,
							"swipe_up_component_" + itemInfo.id, swipeUpComponent);
					else if ("LAUNCH_SHORTCUT".equals(String.valueOf(swipeUpAction))) pickShortcut(
							"swipe_up_shortcut_name_" + itemInfo.id,
							"swipe_up_shortcut_intent_" + itemInfo.id);
    		}
    		swipeUpSpinnerFirstEvent = false;
    		
    		} else if (spinner == swipeDownActionSpinner) { //handle swipeDown actions
        		//set SWIPEDOWN action
        		swipeDownAction = actionValues[position].toString();
        		if (!swipeDownSpinnerFirstEvent) {
							if ("LAUNCH_APP".equals(swipeDownAction)) pickApp(
									"swipe_down_app_" + itemInfo.id, swipeDownApp,
									"swipe_down_intent_" + itemInfo.id, swipeDownIntent,
									"swipe_down_component_" + itemInfo.id, swipeDownComponent);
							else if ("LAUNCH_SHORTCUT".equals(String.valueOf(swipeDownAction))) pickShortcut(
									"swipe_down_shortcut_name_" + itemInfo.id,
									"swipe_down_shortcut_intent_" + itemInfo.id);
        		}
        		swipeDownSpinnerFirstEvent = false;
        		}
    	
    	// Runs for every selection, including the startup events, so the detail text always
    	// follows the current actions.
    	updateDetailViews();
    }
    
    /**
     * intentKey is not used here; only nameKey is kept, to route the result later.
     */
    private void pickShortcut(String nameKey, String intentKey) {
    	//set the pending shortcut info
    	pendingShortcutKey = nameKey;
    	//start the shortcut picker
 		 Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
   	 pickIntent.setClassName(this, ShortcutPicker.class.getName());
   	 Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
   	 pickIntent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);
   	 pickIntent.putExtra(Intent.EXTRA_TITLE, getText(StringIds.title_select_shortcut));
   	 // Request 4 returns the chosen shortcut creator, and onActivityResult then starts it with
   	 // request 5.
   	 startActivityForResult(pickIntent, 4);
		}
    
    /**
     * A detail line is shown only when its action needs a target and that target has a name; in
     * every other case it is INVISIBLE, so the layout keeps its space.
     */
    private void updateDetailViews() {
			if ("LAUNCH_APP".equals(tapAction) && !TextUtils.isEmpty(tapApp)) {
				tapDetailView.setText(tapApp);
				tapDetailView.setVisibility(View.VISIBLE);
			} else if ("LAUNCH_SHORTCUT".equals(tapAction) && !TextUtils.isEmpty(tapShortcutName)) {
				tapDetailView.setText(tapShortcutName);
				tapDetailView.setVisibility(View.VISIBLE);
			} else {
				tapDetailView.setVisibility(View.INVISIBLE);
			}
			
			if ("LAUNCH_APP".equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpApp)) {
				swipeUpDetailView.setText(swipeUpApp);
				swipeUpDetailView.setVisibility(View.VISIBLE);
			} else if ("LAUNCH_SHORTCUT".equals(swipeUpAction) && !TextUtils.isEmpty(swipeUpShortcutName)) {
				swipeUpDetailView.setText(swipeUpShortcutName);
				swipeUpDetailView.setVisibility(View.VISIBLE);
			} else {
				swipeUpDetailView.setVisibility(View.INVISIBLE);
			}
			
			if ("LAUNCH_APP".equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownApp)) {
				swipeDownDetailView.setText(swipeDownApp);
				swipeDownDetailView.setVisibility(View.VISIBLE);
			} else if ("LAUNCH_SHORTCUT".equals(swipeDownAction) && !TextUtils.isEmpty(swipeDownShortcutName)) {
				swipeDownDetailView.setText(swipeDownShortcutName);
				swipeDownDetailView.setVisibility(View.VISIBLE);
			} else {
				swipeDownDetailView.setVisibility(View.INVISIBLE);
			}
		}
    
    //start activity for picking an application (APP action)
    private void pickApp(String appKey, String appValue, String intentKey, String intentValue, String componentKey, String componentValue) {
    	//start SELECT APP
      Intent i  = new Intent(this, SelectAppActivity.class);
      i.putExtra(ShortcutExtras.EXTRA_APP_KEY, appKey);
      i.putExtra(ShortcutExtras.EXTRA_APP_VALUE, appValue);
      i.putExtra(ShortcutExtras.EXTRA_COMPONENT_KEY, componentKey);
      i.putExtra(ShortcutExtras.EXTRA_COMPONENT_VALUE, componentValue);
      i.putExtra(ShortcutExtras.EXTRA_INTENT_KEY, intentKey);
      i.putExtra(ShortcutExtras.EXTRA_INTENT_VALUE, intentValue);

      // Request code 1 is handled by the app branch in onActivityResult.
      startActivityForResult(i, 1);
	}
    
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
    	//handle selected app
    	if (resultCode == RESULT_OK) {
    		if (requestCode == 1) {
    			// A malformed result from the app picker is ignored and no state changes.
    			try {
    				String name = data.getStringExtra(ShortcutExtras.EXTRA_APP_KEY);
    				String value = data.getStringExtra(ShortcutExtras.EXTRA_APP_VALUE);
    				String intent = data.getStringExtra(ShortcutExtras.EXTRA_INTENT_VALUE);
    				String componentValue = data.getStringExtra(ShortcutExtras.EXTRA_COMPONENT_VALUE);
    				
    				if (!TextUtils.isEmpty(name)) {
    					// Keys are matched by prefix; any other non-empty key is treated as swipe
    					// down.
    					if (name.startsWith("tap_app_")) {
    						tapAppSelected = true;
	    					tapComponent = componentValue;
	    					tapApp = value;
    						tapIntent = intent;
    					} else if (name.startsWith("swipe_up_app_")) {
    						swipeUpAppSelected = true;
	    					swipeUpComponent = componentValue;
    						swipeUpApp = value;
    						swipeUpIntent = intent;
    					} else {
    						swipeDownAppSelected = true;
	    					swipeDownComponent = componentValue;
    						swipeDownApp = value;
    						swipeDownIntent = intent;
    					}
    					updateDetailViews();
    				}
    			} catch (Exception e) {
    			}
    		} else if (requestCode == 4) {
            //picked a shortcut creator, start it
     	   startActivitySafely(data, 5);
     	   return;
     	  
        } else if (requestCode == 6 || requestCode == 5) {
        	//created a shortcut
           Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
           String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
           if (intent != null && name != null) {
              // A privileged call action is turned into a normal ACTION_CALL before the shortcut
              // is stored.
              if ("android.intent.action.CALL_PRIVILEGED".equals(intent.getAction())) {
                 intent.setAction(Intent.ACTION_CALL);
              }
              
              if (pendingShortcutKey.startsWith("tap_shortcut_name_")) {
              	tapShortcutName = name;
              	// The shortcut intent is stored as a URI string so it can be kept in the gesture
              	// store.
              	tapShortcutIntent = intent.toUri(0);
              } else if (pendingShortcutKey.startsWith("swipe_up_shortcut_name_")) {
              	swipeUpShortcutName = name;
              	swipeUpShortcutIntent = intent.toUri(0);
              } else {
              	swipeDownShortcutName = name;
              	swipeDownShortcutIntent = intent.toUri(0);
              }
           }
           updateDetailViews();
        }
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Starts an activity for a result and shows a toast instead of crashing if no activity matches
     * or permission is refused.
     */
    void startActivitySafely(Intent i, int request) {
       try {
          startActivityForResult(i, request);
       } catch (ActivityNotFoundException ex) {
          Toast.makeText(this, StringIds.activity_not_found, Toast.LENGTH_SHORT).show();
       } catch (SecurityException e) {
          Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
       }
    }
    
}
