/*
 * Serves asset files to other apps through content URIs. openAssetFile strips the leading slash
 * from the URI path and opens that asset name as a file descriptor. Every other provider operation
 * is an inert stub returning zero, null or false.
 */
package com.pritetix.quranicpaintings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AssetsProvider extends ContentProvider {

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        Log.v("TAG", "AssetsGetter: Open asset file");
        AssetManager am = getContext().getAssets();
        AssetFileDescriptor afd = null;

        // For example, the path "/paintings/img007.jpg" becomes the asset name
        // "paintings/img007.jpg".
        String file_name=uri.getPath().substring(1);
        if (file_name == null) {
            throw new FileNotFoundException();
        }

        try {
            // openFd throws IOException for a missing asset and for one stored compressed in the
            // package. Either case is rethrown as FileNotFoundException carrying the name.
            afd = am.openFd(file_name);
        } catch (IOException e) {
            throw new FileNotFoundException(file_name);
        }

        return afd;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Cursor query(
            Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder,
            CancellationSignal cancellationSignal) {
        // The base ContentProvider forwards this overload to the five-argument query, so it also
        // returns null.
        return super.query(uri, projection, selection,selectionArgs, sortOrder,cancellationSignal);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
