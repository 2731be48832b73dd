package viewmodel;

/**
 * The chat list's own copy of the chat view model: ChatView keeps the user's channel index
 * (loadUserChannels / getUserChannels) in it, apart from the ChatViewModel that carries the
 * screen events.
 */
public class ChannelListViewModel extends ChatViewModel {
}
