/*
 * Contract for registering a DanmakuShownListener on an implementing object.
 */
package unnamed;

public interface DanmakuShownRegistrar {
    void setOnDanmakuShownListener(DanmakuShownListener listener);
}
