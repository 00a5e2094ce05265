/*
 * Prepares query maps for ApiClient: encode URL-encodes one value, and build turns every parameter
 * into text and adds the platform and the installed version code.
 */
package com.galrinex.shoppingguide.api;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the query of an API call: each value URL-encoded, plus the app's common parameters.
 */
public class ApiParamUtil {

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> query = new HashMap<>();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Values are not encoded here, so callers encode them first; a null value becomes the
            // text "null".
            query.put(param.getKey(), String.valueOf(param.getValue()));
        }
        // Written after the caller's entries, so these two keys win over any the caller set.
        query.put("platform", "android");
        try {
            query.put("version", String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return query;
    }
}
