/*
 * Shows a scan button that starts CustomScannerActivity and passes its outcome back to the caller.
 * startScan launches the scanner directly below API level 23; otherwise it checks, and if needed
 * requests, the camera permission first. The permission callback launches the scanner on grant.
 * When the user has denied the permission permanently, it instead offers a dialog leading to the
 * app's system settings. onActivityResult rejects contents whose length is not exactly 35 with an
 * error dialog and keeps the screen open. Otherwise it finishes and passes the result back, with
 * the contents copied into the data intent under "contents".
 */
package com.pelrero.cis.tps.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.zxing.CustomScannerActivity;

import unnamed.ScanResult;
import unnamed.ScanResultParser;

public class ScanningInfoController extends Activity implements View.OnClickListener {
	
	/**
	 * Saved from the tapped view in startScan; nothing else in this class reads it.
	 */
	public Context context;
	public static final String TAG = ScanningInfoController.class.getSimpleName();

	public final void launchScanner() {
		Intent intent = new Intent(this, CustomScannerActivity.class);
		// Passes 30000 as a long under TIMEOUT; a timeout comes back as a TIMEOUT boolean extra
		// checked in onActivityResult.
		intent.putExtra("TIMEOUT", 30000L);
		startActivityForResult(intent, 100);
	}

	public static void openAppSettings(Activity activity) {
		if (activity == null)
			return;
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The package: URI points the settings screen at this app's own details page, where the
		// camera permission can be turned on.
		intent.setData(Uri.parse("package:" + activity.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		activity.startActivity(intent);
	}

	public final void startScan(View v) {
		this.context = v.getContext();
		// Below API 23, permissions are granted at install time, so no runtime check is needed.
		if (Build.VERSION.SDK_INT < 23) {
			launchScanner();
			return;
		}
		requestCameraPermission();
	}

	public final Boolean isValidLength(String contents) {
		return contents.length() == 35;
	}

	public final void requestCameraPermission() {
		if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
			launchScanner();
			return;
		}
		// Request code 1000 is matched in onRequestPermissionsResult.
		requestPermissions(new String[]{"android.permission.CAMERA"}, 1000);
	}

	public final void showError(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	public final void showPermissionSettingsDialog() {
		Resources resources = getResources();
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle(resources.getString(R.string.vScanInfoSettingsAlertTitle));
		dialog.setMessage(resources.getString(R.string.vScanInfoSettingsAlertMessage));
		// The positive button only dismisses; the negative button is the one that opens the app
		// settings.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.vScanInfoSettingsAlertButtonNegative), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.vScanInfoSettingsAlertButtonPositive), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ScanningInfoController.openAppSettings(ScanningInfoController.this);
			}
		});
		dialog.show();
	}

	public final void bindScanButton() {
		((Button) findViewById(R.id.btnScan)).setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ScanResult scanResult = ScanResultParser.parseResult(resultCode, data);
		if (data != null && data.hasExtra("TIMEOUT") && data.getBooleanExtra("TIMEOUT", false)) {
			// A timed-out scan is passed on as result code -2 instead of the scanner's own code.
			resultCode = -2;
		}
		// Null contents are logged as a cancelled scan, and the result is still passed on below.
		if (scanResult.getContents() == null) {
			Log.d("MainActivity", "Cancelled scan");
		} else {
			Log.d("MainActivity", "Scanned");
			if (!isValidLength(scanResult.getContents())) {
				showError(getString(R.string.msg_scan_failed_wrong_side));
				return;
			}
			data.putExtra("contents", scanResult.getContents());
		}
		switch (requestCode) {
		case 100:
			// RESULT_OK returns the data intent with the contents; any other code, including -2,
			// is returned without data.
			if (resultCode == RESULT_OK) {
				setResult(resultCode, data);
				finish();
			} else {
				setResult(resultCode);
			}
			finish();
			return;
		default:
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_info);
		bindScanButton();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnScan:
			startScan(v);
			return;
		default:
			return;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1000) {
			for (int index = 0; index < permissions.length; index++) {
				String permission = permissions[index];
				if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
					// Denied permanently: only the app settings can grant it now
					if (!shouldShowRequestPermissionRationale(permission)) {
						showPermissionSettingsDialog();
					}
				} else {
					// Each granted entry in the reply starts the scanner; only the camera
					// permission is requested here.
					launchScanner();
				}
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
