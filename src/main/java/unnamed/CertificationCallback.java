/*
 * Single-method callback that hands its implementer one String result.
 */
package unnamed;

/**
 * 认证信息查询结果（JSON）。
 */
public interface CertificationCallback {
    void onResult(String result);
}
