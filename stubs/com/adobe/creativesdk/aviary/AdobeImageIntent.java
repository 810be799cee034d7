// Stand-in for the image editor SDK's AdobeImageIntent (outside code that can't be had here): its
// Builder makes an Intent for the editor carrying the input Uri as data and the output file as
// MediaStore.EXTRA_OUTPUT.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class AdobeImageIntent {

    private static final String ACTION_EDIT = "com.adobe.creativesdk.aviary.EDIT";

    public static class Builder {
        private final Intent intent = new Intent(ACTION_EDIT);

        /**
         * The context is ignored, so the intent carries only the action, unlike the SDK's builder,
         * which uses it to target its editor activity.
         */
        public Builder(Context context) {
        }

        public Builder setData(Uri uri) {
            intent.setData(uri);
            return this;
        }

        public Builder withOutput(File file) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
