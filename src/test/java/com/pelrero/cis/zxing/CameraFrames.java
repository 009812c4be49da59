/*
 * Plays the user and the camera for the barcode scanner. scan answers a pending permission
 * question with a grant, then requires CustomScannerActivity on top. It then either lets the main
 * looper run for the scanner's TIMEOUT extra or hands the camera one preview frame. show draws a
 * Code 128 barcode of the text into an NV21 buffer sized from the camera's preview size and passes
 * it to the preview callback.
 */
package com.pelrero.cis.zxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.pelrero.cis.tps.Phone;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** Shows the scanner's camera (Robolectric's camera shadow) a preview frame of a Code 128 barcode of the text. */
public final class CameraFrames {

    /**
     * The user allows the camera when the screen asks for it, then points it at a barcode of the
     * text, or with no text at nothing until the scanner's time runs out.
     */
    public static void scan(Phone phone, String text) {
        Activity top = phone.top();
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        // The grant runs only when the top screen is not already the scanner and has asked for a
        // permission. The zero-filled result array means PERMISSION_GRANTED for each permission
        // asked.
        if (!(top instanceof CustomScannerActivity) && asked != null) {
            shadowOf(top.getApplication()).grantPermissions(asked.requestedPermissions);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            phone.settle();
        }
        // After the grant, the screen must have opened the scanner, or the caller reached scan
        // from the wrong place.
        if (!(phone.top() instanceof CustomScannerActivity)) {
            throw new IllegalStateException("the scanner is not open");
        }
        CustomScannerActivity scanner = (CustomScannerActivity) phone.top();
        if (text == null) {
            // A missing TIMEOUT extra reads as 0, so the looper then runs only tasks that are
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(scanner.getIntent().getLongExtra("TIMEOUT", 0)));
        } else {
            show(scanner, text);
        }
        phone.settle();
    }

    public static void show(CustomScannerActivity scanner, String text) {
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        // The barcode spans the full width and the top half of the frame.
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width, size.height / 2);
        // NV21: a luminance byte per pixel, then the colour half, left grey.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 leaves the colour half neutral, and the loop below overwrites every luminance byte.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Rows below the barcode and its light modules are written as 255, and dark
                // modules as 0.
                boolean black = y < code.getHeight() && code.get(x, y);
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        // Delivers the frame to the preview callback registered on the shadowed camera, as a real
        // preview would.
        shadowOf(scanner.camera).invokePreviewCallback(frame);
    }
}
