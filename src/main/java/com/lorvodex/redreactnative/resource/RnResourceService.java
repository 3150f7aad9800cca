package com.lorvodex.redreactnative.resource;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import z.a0.f;
import z.a0.j;
import z.a0.y_2;
import z.s;

/**
 * Emits a wrapped ResponseBody for the given url, sending the string map with the request.
 */
public interface RnResourceService {
    @f
    Observable<s<ResponseBody>> getResponseFromRn(@y_2 String url, @j Map<String, String> map);
}
