package request;

// Body of the getList call; it carries no fields.
public class ListRequest {
}
