package auth;

import com.google.android.gms.common.internal.Objects;

/**
 * Value type over one token string; equality and hash depend only on that string.
 */
public class AuthToken {

	public AuthToken(String token) {
		this.token = token;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AuthToken))
			return false;

		AuthToken other = (AuthToken) obj;
		// Compared through Objects.equal so the hash in hashCode stays consistent with this equality.
		return Objects.equal(token, other.token);
	}

	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(token);
	}

	@Override
	public String toString() {
		return Objects.toStringHelper(this).add("token", token).toString();
	}

	private String token;
}
