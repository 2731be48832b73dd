package app.warehouse.data;

/**
 * Payload type of three warehouse LiveData streams of attendance.viewmodel.ChatViewModel
 * (getLayoutRes / getLayoutResB / getLayoutResC, name scrambled by the shrinker). Nothing posts or
 * reads a value of it, so it carries no data.
 */
public class RendaRenLayoutRes {
}
