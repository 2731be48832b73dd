/*
 * Holds a name, phone and email as fixed fields and hands each back through a getter that turns a
 * null field into an empty string, so callers never receive null.
 */
package app.elearning2;

/**
 * The e-learning profile fields sent by RemoteRepository.saveProfile.
 */
public class ProfileRequest {
    private final String name;
    private final String phone;
    private final String email;

    public ProfileRequest(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public String getEmail() {
        return email != null ? email : "";
    }
}
