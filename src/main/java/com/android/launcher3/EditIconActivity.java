/*
 * An activity that edits the label and icon of one launcher item, which it reads from
 * LauncherConfig when started with ACTION_EDIT. It returns the item's intent, the label and any
 * chosen icon as shortcut extras. bindItem fills the views by item type and enables the icon and
 * OK buttons only for a ShortcutItem, FolderEntry or WorkspaceModel. Tapping the icon opens a pick
 * dialog, and picker results arrive in onActivityResult under request codes 1 to 3, replacing
 * customIcon. Selection state is shared with other code through LauncherConfig fields.
 */
package com.android.launcher3;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.launcher3.settings.SettingsStore;

public class EditIconActivity extends android.support.v7.app.o implements View.OnClickListener {
	boolean isTablet;
	ImageButton iconButton;
	
	boolean iconChanged = false;
	private Button okButton;
	private Button cancelButton;
	private EditText labelEdit;
	PackageManager packageManager;
	LayoutInflater layoutInflater;
	StyleManager styleManager;
	
	private Intent shortcutIntent;
	Intent.ShortcutIconResource shortcutIconResource;
	Intent.ShortcutIconResource appIconResource;
	int iconSize;
	
	ItemInfo editedItem;
	Bitmap customIcon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Canceled is the default result, so leaving by back or by cancel reports RESULT_CANCELED;
		// only OK replaces it.
		setResult(RESULT_CANCELED);
		
		isTablet = getResources().getBoolean(BoolResources.is_tablet);
	    layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
	    styleManager = StyleManager.getInstance();
	    
	    
	    if (SettingsStore.getInstance().animateIcons) {
	    	SettingsStore.getInstance().enableFolderPreview = true;
	    	SettingsStore.getInstance().animateIcons = false;
	    }
		
		setContentView(LayoutIds.edit_icon);
			
		iconButton = (ImageButton) findViewById(ViewIds.pick_icon);
		iconButton.setOnClickListener(this);
		// The icon and OK buttons stay disabled unless bindItem recognises the item, so with no
		// item or an unknown type nothing can be confirmed.
		iconButton.setEnabled(false);
		
		
		okButton = (Button) findViewById(ViewIds.ok);
		okButton.setEnabled(false);
		okButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(ViewIds.cancel);
		// The cancel button is wired only if the layout contains one.
		if (cancelButton != null) {
			cancelButton.setOnClickListener(this);
		}
		
		labelEdit = (EditText) findViewById(ViewIds.label);
		
		packageManager = getPackageManager();
		iconSize = LauncherConfig.getInstance().iconSize;
		editedItem = getEditedItem();
		bindItem(editedItem);
	}
	
	private ItemInfo getEditedItem() {
		Intent intent = getIntent();
		// Only an ACTION_EDIT launch takes the item from LauncherConfig; any other launch yields
		// null, and bindItem then does nothing.
		if (intent != null && Intent.ACTION_EDIT.equals(intent.getAction())) {
			return (ItemInfo) LauncherConfig.getInstance().editedItem;
		}
		return null;
	} 
	
	private void bindItem(ItemInfo item) {
		if (item != null) {
			// Each new bind starts with no custom icon marked as selected.
			LauncherConfig.getInstance().customIconSelected = false;
			if (item instanceof ShortcutItem) {
				ShortcutItem itemInfo = (ShortcutItem) item;
				shortcutIntent = itemInfo.intent;
				
				labelEdit.setText(itemInfo.title);
				
				iconButton.setImageBitmap(itemInfo.getIcon(styleManager.getIconLoader()));
				iconButton.setEnabled(true);
				okButton.setEnabled(true);
				
				// Without an explicit icon resource, fall back to the icon of the target activity
				appIconResource = itemInfo.iconResource; 
				
				if (appIconResource == null) {
					ComponentName componentName = shortcutIntent.getComponent();
					if (componentName != null) {
						ActivityInfo info = null;
						try {
							info = packageManager.getActivityInfo(componentName, 0);
						} catch (PackageManager.NameNotFoundException nnfe) {	
						}
						
						if (info != null) {
							appIconResource = new Intent.ShortcutIconResource();
							appIconResource.packageName = info.packageName;
							
							try {
								Resources resources = packageManager.getResourcesForApplication(appIconResource.packageName);
								// getResourceName gives the full "package:type/entry" name of the
								// activity's icon id.
								appIconResource.resourceName = resources.getResourceName(info.getIconResource());
							} catch (PackageManager.NameNotFoundException nnfe) {
								// If the package resources or the icon id cannot be found, the
								// half-filled resource is dropped rather than kept.
								appIconResource = null;
								
							} catch (Resources.NotFoundException nfe) {
								appIconResource = null;
							}
						}
					}
				}
				
			} else if (item instanceof FolderEntry) {
				FolderEntry itemInfo = (FolderEntry) item;
				shortcutIntent = itemInfo.intent;
				labelEdit.setText(itemInfo.title);
				iconButton.setImageBitmap(itemInfo.iconBitmap);
				iconButton.setEnabled(true);
				okButton.setEnabled(true);
				
			} else if (item instanceof WorkspaceModel) {
				WorkspaceModel itemInfo = (WorkspaceModel) item;
				// A WorkspaceModel shows its stored custom icon if it has one, and otherwise the
				// live folder preview.
				customIcon = itemInfo.getCustomIcon();
				if (customIcon != null) {
					iconButton.setImageBitmap(customIcon);
				} else {				
					bindFolderIcon(itemInfo);
				}
				labelEdit.setText(itemInfo.title);
				iconButton.setEnabled(true);
				okButton.setEnabled(true);
			}
			
			
		}
	}
	

	private void bindFolderIcon(WorkspaceModel itemInfo) {
		// This expects LauncherConfig.editedFolderIcon to hold the FolderIcon of the item being
		// edited.
		FolderIcon folderIcon = (FolderIcon) LauncherConfig.getInstance().editedFolderIcon;
		
		int size = styleManager.metrics.iconSize;
		// The button is 1.2 times the icon size, with the preview centred and unscaled; for
		// example, a 48 px icon gives 57 px, because the cast truncates 57.6.
		iconButton.getLayoutParams().width = (int)(size * 1.2);
		iconButton.getLayoutParams().height = (int)(size * 1.2);
		iconButton.setScaleType(ImageView.ScaleType.CENTER);
		iconButton.setImageBitmap(folderIcon.getFolderPreview());
		
		
		
		// With customIcon null, OK sends a null icon bitmap, so the preview shown here is not
		// returned as an icon.
		customIcon = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Any result other than OK leaves the current icon untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					// For request 1, the returned Uri is loaded into a bitmap by
					// LauncherUtils.loadIcon, and a null result changes nothing.
					customIcon = LauncherUtils.loadIcon(this,
																 data.getData());
					
					if (customIcon != null) {
						iconButton.setImageBitmap(customIcon);
						
						
						// Wrap content replaces any fixed 1.2x size set by bindFolderIcon, so the
						// picked bitmap shows at its own size.
						iconButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
						iconButton.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
						
						// The shared flags record that a custom icon, not the default one, is now
						// chosen.
						LauncherConfig.getInstance().defaultIconSelected = false;
						LauncherConfig.getInstance().customIconSelected = true;
					}
				}
				break;
				
			case 2:
				// For request 2, the bitmap comes in the "data" extra and is resized before
				// display.
				customIcon = data.getParcelableExtra("data");
				
				if (customIcon != null) {
					customIcon = StringUtils.resizeIcon(customIcon, this);

					iconButton.setImageBitmap(customIcon);
					iconButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
					iconButton.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
					
					LauncherConfig.getInstance().defaultIconSelected = false;
					LauncherConfig.getInstance().customIconSelected = true;
				}
				break;
				
			case 3:
				// For request 3, the bitmap comes ready in the "icon" extra and is shown without
				// resizing.
				customIcon = data.getParcelableExtra("icon");
				if (customIcon != null) {
					
					iconButton.setImageBitmap(customIcon);
					iconButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
					iconButton.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
					
					LauncherConfig.getInstance().defaultIconSelected = false;
					LauncherConfig.getInstance().customIconSelected = true;
				}
				break;
			
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(cancelButton)) {
			// Clearing the shared fields keeps a later edit session from picking up this item.
			LauncherConfig.getInstance().editedItem = null;
			LauncherConfig.getInstance().editedFolderIcon = null;
			finish();
		} else if (v.equals(okButton)) {
			final Intent intent = new Intent();
			// The intent comes from the bound item; if no item was bound, OK stays disabled and
			// this branch cannot run.
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, labelEdit.getText().toString());
			// shortcutIconResource is the app's own icon resource once "Default icon" is picked, else null.
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIconResource);
			// customIcon is null unless a picker returned a bitmap or a WorkspaceModel had its own
			// icon.
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, customIcon);
			setResult(RESULT_OK, intent);
			finish();
		} else if (v.equals(iconButton)) {
			// Dialog id 1 is the icon picker created in onCreateDialog.
			showDialog(1);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		  Dialog result = null;
		  
		  // Id 1 builds the icon picker and id 2 the folder-icon chooser; any other id returns
		  // null.
		  switch (id) {
		  case 1:
			  result = new PickIconDialog(this).create();
			  
			  break;
			  
		  case 2:
			  result = new ChooseFolderIconDialog(this).create();
			  break;
		  }
		  
		  return result;
	}

}
