package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.liulishuo.frame.activity.BaseFragmentActivity;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery, then crops it. The activity gets the
 * results as request codes 11001 (photo taken), 11002 (photo picked) and 11003 (crop done, the
 * image is at getOutputPath()).
 */
public class AvatarPicker {

    private BaseFragmentActivity activity;
    private File photoFile;
    private File outputFile;

    public AvatarPicker(BaseFragmentActivity activity) {
        this.activity = activity;
        this.photoFile = new File(activity.getCacheDir(), "avatar_photo.jpg");
        this.outputFile = new File(activity.getCacheDir(), "avatar_crop.jpg");
    }

    public void show(String title) {
        String[] items = new String[]{activity.getString(R.StringRes.photo_from_camera),
                activity.getString(R.StringRes.photo_from_album)};
        new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(photoFile));
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, 11001);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, 11002);
                        }
                    }
                }).show();
    }

    /**
     * Crops the photo that the camera wrote.
     */
    public void takePhoto(int width, int height) {
        cropPhoto(toUri(photoFile), width, height);
    }

    public void cropPhoto(Uri uri, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, toUri(outputFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 11003);
    }

    public String getOutputPath() {
        return outputFile.getAbsolutePath();
    }

    private Uri toUri(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
