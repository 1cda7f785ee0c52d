package alrelix.savedtoken;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * 폼이 서버가 저장한 토큰을 함께 보내도록 savedToken hidden input을 만드는 클래스
 * </p>
 */
public class SavedToken {

	private static final String TOKEN_NAME = "savedToken";

	/**
	 * 새 토큰(UUID)을 만들어 scope가 "REQUEST"이면 요청에, 그 밖에는 세션에 savedToken이라는 이름으로 저장하고,
	 * 그 토큰을 값으로 하는 hidden input을 돌려준다.
	 */
	public String showHiddenParam(HttpServletRequest request, String scope) {
		String token = UUID.randomUUID().toString();
		if ("REQUEST".equals(scope)) {
			request.setAttribute(TOKEN_NAME, token);
		} else {
			request.getSession().setAttribute(TOKEN_NAME, token);
		}
		return "<input type=\"hidden\" name=\"" + TOKEN_NAME + "\" value=\"" + token + "\"/>";
	}

}
