package base;

/**
 * A response body as the server sent it, with the status flags ApiErrorMapper sets on it.
 */
public class BaseDataModel extends BaseModel {
}
