package com.zensario.mobile.weifan.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zensario.mobile.weifan.R;

/**
 * Shows a picked image with a confirm button. Confirming hands the centre square of the image to
 * Callback.onCrop; the callback closes the dialog itself. Cancel only closes it.
 */
public class ImageCropDialog extends BaseDialog {

    private Bitmap bigBitmap;
    private Callback callback;
    private ImageView imageView;

    public ImageCropDialog(Activity activity, Bitmap bigBitmap, Callback callback) {
        super(activity);
        this.bigBitmap = bigBitmap;
        this.callback = callback;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_image_crop;
    }

    @Override
    protected void findViewAndSetListener(View view) {
        imageView = view.findViewById(R.id.image_crop_content);
        view.findViewById(R.id.image_crop_confirm).setOnClickListener(this);
        view.findViewById(R.id.image_crop_cancel).setOnClickListener(this);
    }

    @Override
    protected void showBefore() {
        imageView.setImageBitmap(bigBitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_crop_confirm) {
            callback.onCrop(this, cropCenterSquare(bigBitmap));
        } else if (v.getId() == R.id.image_crop_cancel) {
            dismiss();
        }
    }

    /**
     * The largest square centred in the image, e.g. 1080x1920 gives the 1080x1080 block starting
     * at y=420. A null bitmap gives null.
     */
    private static Bitmap cropCenterSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }

    public interface Callback {
        void onCrop(ImageCropDialog dialog, Bitmap croppedBitmap);
    }
}
