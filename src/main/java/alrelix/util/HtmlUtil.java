package alrelix.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 화면 출력 값을 형식에 맞추는 유틸리티 클래스
 */
public class HtmlUtil {

	/**
	 * 지역번호 02 또는 0으로 시작하는 세 자리, 이어서 세 자리 또는 네 자리, 마지막 네 자리
	 */
	private static final Pattern PHONE = Pattern.compile("(02|0\\d{2})(\\d{3,4})(\\d{4})");

	/**
	 * DecimalFormat 패턴으로 값을 형식화한다. decimal("1234.5", "0.00")은 "1234.50"
	 */
	public static String decimal(String value, String format) {
		return new DecimalFormat(format).format(new BigDecimal(value));
	}

	/**
	 * mask의 '#'마다 값의 다음 문자를 넣고 다른 문자는 그대로 복사한다. 값이 다하면 멈추고 남는 값은 버린다.
	 * mask("1234567", "###-####")는 "123-4567", mask("12345", "###-####")는 "123-45"
	 */
	public static String mask(String value, String mask) {
		StringBuilder masked = new StringBuilder();
		int next = 0;
		for (int i = 0; i < mask.length() && next < value.length(); i++) {
			char ch = mask.charAt(i);
			masked.append(ch == '#' ? value.charAt(next++) : ch);
		}
		return masked.toString();
	}

	/**
	 * 숫자로 된 전화번호를 하이픈으로 나눈다. "0212345678"은 "02-1234-5678", 그 밖의 값은 그대로 돌려준다.
	 */
	public static String phone(String value) {
		Matcher matcher = PHONE.matcher(value);
		return matcher.matches() ? matcher.group(1) + "-" + matcher.group(2) + "-" + matcher.group(3) : value;
	}

}
