// Stand-in for the uCrop library's crop screen (not served): shows the picture; Done writes the
// largest centred square of it as JPEG to the output Uri and returns RESULT_OK with that Uri;
// back returns RESULT_CANCELED.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An unreadable input ends this stub with RESULT_CANCELED, set above. The uCrop
            // library instead reports failures with UCrop.RESULT_ERROR and the error in the result
            // data.
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> crop());
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(picture);
        layout.addView(done);
        layout.addView(preview);
        setContentView(layout);
    }

    private void crop() {
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            square.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            finish();
            return;
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
