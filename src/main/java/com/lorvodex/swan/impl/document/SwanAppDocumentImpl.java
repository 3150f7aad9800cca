/*
 * Builds a content Uri through the app's file provider and starts a view intent on it; the result
 * tells whether any activity took it.
 */
package com.lorvodex.swan.impl.document;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppDocument;

import java.io.File;

/** Hands a mini-app's downloaded document to an app that views its type, through the app's file provider. */
public class SwanAppDocumentImpl implements ISwanAppDocument {

    @Override
    public boolean openDocument(Context context, File file, String mimeType) {
        // Throws IllegalArgumentException for a file outside the provider's configured paths; that
        // is not caught here.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
