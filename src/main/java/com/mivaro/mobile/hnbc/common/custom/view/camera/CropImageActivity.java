/*
 * Runs a crop with no user interface. It reads the picture named by the launching intent's data,
 * cuts the largest centred region with the requested ratio, scales it and compresses it into the
 * output file, then finishes at once. Any failure on the way, from a missing extra to an
 * unreadable picture, ends as RESULT_CANCELED.
 */
package com.mivaro.mobile.hnbc.common.custom.view.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture of the intent's data to its centre part of aspectX:aspectY, scales it to
 * outputX x outputY and writes it in outputFormat to the file Uri of MediaStore.EXTRA_OUTPUT.
 * Answers RESULT_OK, or RESULT_CANCELED when the picture cannot be read or written.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Try-with-resources closes both streams before setResult and finish run, whether the crop
        // succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(intent.getData());
             OutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int aspectX = intent.getIntExtra("aspectX", 1);
            int aspectY = intent.getIntExtra("aspectY", 1);
            // This is the largest width that keeps the ratio and still fits both edges. For
            // example, a 4000x3000 picture at 1:1 gives min(4000, 3000*1/1) = 3000, so the height
            // is 3000 and the cut starts at x 500, y 0.
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap crop = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            Bitmap.createScaledBitmap(crop, intent.getIntExtra("outputX", width), intent.getIntExtra("outputY", height), true)
                    .compress(Bitmap.CompressFormat.valueOf(intent.getStringExtra("outputFormat")), 90, out);
            setResult(RESULT_OK);
        } catch (Exception e) {
            // This is also reached when outputFormat is missing or is not a CompressFormat name,
            // because valueOf then throws.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
