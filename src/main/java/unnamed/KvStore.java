package unnamed;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * 键值存储：应用唯一的 MMKV（默认实例）。
 * getMmkv / mmkv / getStore / getKv 都返回同一个 MMKV，所以任一入口写入的键可由其他入口读出；
 * 对象以 JSON 字符串存放在同一个 MMKV 里。
 */
public final class KvStore {

    /** Kotlin 以属性 KvStore.instance 访问的同一实例 */
    public static final KvStore instance = new KvStore();

    private final Gson gson = new Gson();

    private KvStore() {
    }

    public static KvStore getInstance() {
        return instance;
    }

    public static KvStore instance() {
        return instance;
    }

    /** MMKV 必须已由 BaseApplication 初始化 */
    public MMKV getMmkv() {
        return MMKV.defaultMMKV();
    }

    public MMKV mmkv() {
        return getMmkv();
    }

    public MMKV getStore() {
        return getMmkv();
    }

    public MMKV getKv() {
        return getMmkv();
    }

    /** 以 JSON 保存对象；null 删除该键 */
    public void saveObject(String key, Object value) {
        getMmkv().encode(key, value == null ? null : gson.toJson(value));
    }

    public void putObject(String key, Object value) {
        saveObject(key, value);
    }

    /** 读出 saveObject/putObject 保存的对象；没有该键时返回 null */
    public <T> T getObject(String key, Class<T> type) {
        String json = getMmkv().decodeString(key);
        return json == null || json.isEmpty() ? null : gson.fromJson(json, type);
    }

    public <T> T decode(String key, Class<T> type) {
        return getObject(key, type);
    }
}
