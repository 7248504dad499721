package unnamed;

/** A chat socket connection that could not be started. */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
