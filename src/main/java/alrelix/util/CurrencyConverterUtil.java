package alrelix.util;

/**
 * <p>
 * 숫자로 된 원화 금액을 금액 표기 문자로 읽어주는 유틸리티 클래스
 * </p>
 * <p>
 * 네 자리씩 묶은 그룹마다 숫자 뒤에 십, 백, 천을 붙이고 그룹 뒤에 만, 억, 조, 경을 붙인다.
 * 금액 표기이므로 일(壹)도 항상 쓰며, 0뿐인 그룹은 생략한다.
 * </p>
 */
public class CurrencyConverterUtil {

	private static final String[] HAN_DIGITS = { "", "일", "이", "삼", "사", "오", "육", "칠", "팔", "구" };
	private static final String[] HAN_UNITS = { "", "십", "백", "천" };
	private static final String[] HAN_GROUPS = { "", "만", "억", "조", "경" };
	private static final String[] KANJI_DIGITS = { "", "壹", "貳", "參", "肆", "伍", "陸", "柒", "捌", "玖" };
	private static final String[] KANJI_UNITS = { "", "拾", "佰", "仟" };
	private static final String[] KANJI_GROUPS = { "", "萬", "億", "兆", "京" };

	/**
	 * 한글 금액. "12000"은 "일만이천", 0은 "영"
	 */
	public static String toHanMoney(String value) {
		return toMoney(value, HAN_DIGITS, HAN_UNITS, HAN_GROUPS, "영");
	}

	/**
	 * 한자 금액. "12000"은 "壹萬貳仟", 0은 "零"
	 */
	public static String toKanjiMoney(String value) {
		return toMoney(value, KANJI_DIGITS, KANJI_UNITS, KANJI_GROUPS, "零");
	}

	private static String toMoney(String value, String[] digits, String[] units, String[] groups, String zero) {
		if (!value.matches("\\d+")) {
			throw new NumberFormatException("For input string: \"" + value + "\"");
		}
		StringBuilder money = new StringBuilder();
		boolean groupHasDigit = false;
		for (int i = 0; i < value.length(); i++) {
			int place = value.length() - 1 - i;
			int digit = value.charAt(i) - '0';
			if (digit > 0) {
				money.append(digits[digit]).append(units[place % 4]);
				groupHasDigit = true;
			}
			// 그룹의 마지막 자리에서, 0뿐인 그룹이 아니면 그룹 단위를 붙인다.
			if (place % 4 == 0) {
				money.append(groupHasDigit ? groups[place / 4] : "");
				groupHasDigit = false;
			}
		}
		return money.length() == 0 ? zero : money.toString();
	}

}
