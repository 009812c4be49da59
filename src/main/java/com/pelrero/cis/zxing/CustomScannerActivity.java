/*
 * Full-screen barcode scanner. A SurfaceView shows the preview, and each preview frame goes as
 * luminance data to a ResultCollector wrapping a MultiFormatReader; the first non-null result ends
 * the activity. A Handler timeout posted in onCreate races the decoding. Whichever finishes first
 * sets the result, and the other is stopped by removeCallbacks or by the isFinishing check. The
 * camera is held only between onResume and onPause, where it is opened and released.
 */
package com.pelrero.cis.zxing;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import unnamed.ResultCollector;

/**
 * Opens the camera and decodes its preview frames until a code is read. It returns RESULT_OK with
 * the text under SCAN_RESULT, or RESULT_CANCELED with TIMEOUT true when the "TIMEOUT" extra's
 * milliseconds pass first. Back cancels.
 */
public class CustomScannerActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	public static final String SCAN_RESULT = "SCAN_RESULT";

	public Camera camera;
	public ResultCollector collector = new ResultCollector(new MultiFormatReader());
	public Handler handler = new Handler();

	public final Runnable timeout = new Runnable() {
		public void run() {
			setResult(RESULT_CANCELED, new Intent().putExtra("TIMEOUT", true));
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		setContentView(preview);
		// The wait is 30000 ms when the caller gives no TIMEOUT extra.
		handler.postDelayed(timeout, getIntent().getLongExtra("TIMEOUT", 30000L));
	}

	@Override
	public void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void onPause() {
		// The callback is cleared before release so that no frame arrives for a released camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Removing the timeout here keeps it from calling finish on a destroyed activity, for
		// example after the user pressed back.
		handler.removeCallbacks(timeout);
		super.onDestroy();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		// Frames can still arrive after a result or the timeout has called finish. They are
		// ignored so that the result is not set twice.
		if (isFinishing())
			return;
		Camera.Size size = cam.getParameters().getPreviewSize();
		// The crop is the whole frame (left 0, top 0, full width and height), not mirrored, taken
		// from the luminance plane at the start of data.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		Result result = collector.executeRequest(source);
		// Nothing readable in this frame gives null; the next one is tried.
		if (result != null) {
			handler.removeCallbacks(timeout);
			setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			// Without a display some cameras send no frames; the timeout then ends the scan.
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
