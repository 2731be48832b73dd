package product;

/**
 * A product handed to a chat screen: the payload type of attendance.viewmodel.ChatViewModel's
 * private productModel stream. Nothing posts or reads one, so it carries no fields.
 */
public class ChatProduct {
}
