package app.bridge;

import java.util.Map;

/**
 * 表示请求信息
 */
public interface HttpRequest {
    /**
     * 请求方式
     */
    String method();

    /**
     * 请求地址
     */
    String url();

    /**
     * 请求头
     */
    Map<String, String> headers();

    /**
     * 请求体
     */
    String body();
}
