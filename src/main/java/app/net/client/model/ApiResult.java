package app.net.client.model;

/**
 * The resource server's answer envelope; its payload is under "data".
 */
public class ApiResult<T> {
    private T data;

    public T getData() {
        return data;
    }
}
