package disposal;

/**
 * 可释放的资源
 */
public interface Disposable {

    void dispose();
}
