package unnamed;

/**
 * A remote call; the name its callers use for {@link RemoteCall}.
 */
public abstract class BaseRequest extends RemoteCall {
}
