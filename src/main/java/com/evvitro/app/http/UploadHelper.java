package com.evvitro.app.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts of file uploads.
 */
public class UploadHelper {

    private static final UploadHelper INSTANCE = new UploadHelper();

    public static UploadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The image file as the form part "file", with its own file name.
     */
    public MultipartBody.Part getImagMultipartBody(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
