package app.errors;

// raw: This file defines a custom IllegalArgumentException for handling invalid input.
public final class InvalidInputException extends IllegalArgumentException {
    // raw: Constructor that accepts a message describing the error.
    public InvalidInputException(String message) {
        // Only the message is kept; no cause is attached.
        super(message);
    }
}
