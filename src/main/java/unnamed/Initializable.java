package unnamed;

/**
 * Hook that GsonUtils.fromJson2 calls on a bean after a successful parse.
 */
public interface Initializable {
    void init();
}
