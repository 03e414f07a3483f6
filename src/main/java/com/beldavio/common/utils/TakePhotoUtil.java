/*
 * Each instance serves one activity. Its two public entry points check permissions and either
 * request them or start the gallery or camera for a result. onActivityResult then turns the
 * returned data into a local file path for the listener. The camera path depends on photoFile,
 * which is set when the capture starts, so the result must reach the same instance. Gallery
 * content URIs are copied into the cache directory, so the listener gets a file path rather than a
 * URI.
 */
package com.beldavio.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavio.common.service.ConfigurationService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照 / 从相册选取照片，结果以本地文件路径回调 {@link PhotoSelectListener#onFinish(String)}。
 * 拍照的文件经 /service/FileProvider 给出的 FileProvider authority 交给相机。
 * 调用方须把 onActivityResult 转给本类。
 */
public class TakePhotoUtil {

    /** 照片选取结果 */
    public interface PhotoSelectListener {
        void onFinish(String filePath);
    }

    /**
     * Request codes tell the two activity results apart in onActivityResult; the permission codes
     * only tag the EasyPermissions requests.
     */
    private static final int REQUEST_SELECT_PHOTO = 0x0201;
    private static final int REQUEST_TAKE_PHOTO = 0x0202;
    private static final int PERMISSION_TAKE_PHOTO = 10001;
    private static final int PERMISSION_SELECT_PHOTO = 10002;

    private final Activity activity;
    private final PhotoSelectListener listener;
    /** 调用方为头像传 true，认证照片传 false */
    private final boolean isAvatar;
    /**
     * Set each time a capture starts and read when its result arrives.
     */
    private File photoFile;

    public TakePhotoUtil(Activity activity, PhotoSelectListener listener, boolean isAvatar) {
        this.activity = activity;
        this.listener = listener;
        this.isAvatar = isAvatar;
    }

    /** 有存储权限时打开相册，否则申请权限 */
    public void selectPhotoPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without both storage permissions only the request is made; the gallery is not opened in
        // this call.
        if (EasyPermissions.hasPermissions(activity, perms)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
        } else {
            EasyPermissions.requestPermissions(activity, "打开存储权限", PERMISSION_SELECT_PHOTO, perms);
        }
    }

    /** 有相机与存储权限时打开相机，否则申请权限 */
    public void takePhotoPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(activity, perms)) {
            EasyPermissions.requestPermissions(activity, "打开相机权限", PERMISSION_TAKE_PHOTO, perms);
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // storage is the fallback; mkdirs leaves an existing directory as is.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // A millisecond timestamp names the file, as IMG_<millis>.jpg, so captures in different
        // milliseconds get distinct files.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String authority = ARouter.getInstance().navigation(ConfigurationService.class).getConfigValue();
        // FileProvider throws IllegalArgumentException if the file is not under a path configured
        // for that authority.
        Uri uri = FileProvider.getUriForFile(activity, authority, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /** 处理相册 / 相机的返回；其他请求码不处理 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns here without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // An OK result with an empty or missing file is dropped, since length() is 0 for both.
            if (photoFile != null && photoFile.length() > 0) {
                listener.onFinish(photoFile.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_SELECT_PHOTO && data != null && data.getData() != null) {
            String path = toFilePath(data.getData());
            if (path != null) {
                listener.onFinish(path);
            }
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** file: 直接取路径；content: 复制到缓存目录 */
    private String toFilePath(Uri uri) {
        // A file URI already names a path; any other scheme is treated as content and copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(activity.getCacheDir(), "PICK_" + System.currentTimeMillis() + ".jpg");
        // A null stream is allowed as a try-with-resources resource; close is skipped for it and
        // null is returned.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read reports the end of the stream.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
