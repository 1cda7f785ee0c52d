package alrelix.thymeleaf.ui.tags.tagprocessor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.servlet.support.RequestContextUtils;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.expression.IExpressionObjects;
import org.thymeleaf.expression.Messages;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractAttributeTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.templatemode.TemplateMode;

/**
 * <p>
 * javascript alert를 띄우는 tag processor 클래스
 * </p>
 * <p>
 * flash map(출력 flash map에 메시지가 있으면 출력 flash map, 없으면 입력 flash map)에서
 * 'saymessageMessageKey'라는 key로 조회하여 메시지를 얻은이후 자바스크립트에 얹는다.
 * </p>
 */
public class SayMessageAttrTagProcessor extends AbstractAttributeTagProcessor {

    private static final String ATTR_NAME = "saymessage";
    private static final int PRECEDENCE = 10000;

    public SayMessageAttrTagProcessor(String dialectPrefix) {
        super(
            TemplateMode.HTML, // This processor will apply only to HTML mode
            dialectPrefix,     // Prefix to be applied to name for matching
            null,              // No tag name: match any tag name
            false,             // No prefix to be applied to tag name
            ATTR_NAME,         // Name of the attribute that will be matched
            true,              // Apply dialect prefix to attribute name
            PRECEDENCE,        // Precedence (inside dialect's precedence)
            true);             // Remove the matched attribute afterwards
    }

    @Override
    protected void doProcess(
            final ITemplateContext context, final IProcessableElementTag tag,
            final AttributeName attributeName, final String attributeValue,
            final IElementTagStructureHandler structureHandler) {

        final IExpressionObjects expressionObjects = context.getExpressionObjects();
        final HttpServletRequest request = (HttpServletRequest) expressionObjects.getObject("request");
        final Messages messages = (Messages) expressionObjects.getObject("messages");
        
        Map<String, ?> inputFlashMap = RequestContextUtils.getInputFlashMap(request);
        final Map<String, ?> outputFlashMap = RequestContextUtils.getOutputFlashMap(request);
        // The output flash map is used only when it already holds the message key. Otherwise the
        // message comes from the input flash map carried over from the previous redirect.
        if (outputFlashMap != null && outputFlashMap.containsKey("saymessageMessageKey")) {
            inputFlashMap = outputFlashMap;
        }

        String sayMessage = "";
        if (inputFlashMap != null && inputFlashMap.containsKey("saymessageMessageKey")) {
            // The stored value must be a String. A null value leaves sayMessage null, and the
            // equals check below then throws NullPointerException.
            sayMessage = (String) inputFlashMap.get("saymessageMessageKey");
        }
        boolean isMessageCode = false;
        // Only the presence of this key counts, and its value, even false, is never read.
        if (inputFlashMap != null && inputFlashMap.containsKey("saymessageIsMessageCode")) {
            isMessageCode = true;
        }

        
        String msg = sayMessage; 
        final String msgFromCode = messages.msgOrNull(sayMessage);
        
        // The text is treated as a message code only when it is flagged as one and it resolves.
        // Otherwise the raw text is shown, so an unknown code appears literally.
        if(!sayMessage.equals("") && isMessageCode && msgFromCode != null) {
        	msg = msgFromCode;
        }
        
        String result = "";
        // When there is no message, the body is set to an empty string, which clears any content
        // written inside the element.
        if(!msg.isEmpty()) {
	        result = "<script type=\"text/javascript\">\n" + 
	    			 "	// <![CDATA[\n" +
	    			 "	alert(\"" + escapeJavaScript(msg) + "\");\n" +
	    			 "	// ]]>\n" +
	    			 "</script>";
        }
        structureHandler.setBody(result, false);
    }

    /**
     * 자바스크립트 문자열 리터럴 안에 안전하게 넣을 수 있도록 특수문자를 이스케이프한다.
     */
    private static String escapeJavaScript(final String value) {
        final StringBuilder escaped = new StringBuilder(value.length());
        for (final char ch : value.toCharArray()) {
            switch (ch) {
                case '\\': escaped.append("\\\\"); break;
                case '"': escaped.append("\\\""); break;
                case '\'': escaped.append("\\'"); break;
                case '\n': escaped.append("\\n"); break;
                case '\r': escaped.append("\\r"); break;
                // Escaping < and > stops a "</script>" inside the message from closing the script
                // block. For example, a"</b> becomes a\"\x3c/b\x3e.
                case '<': escaped.append("\\x3c"); break;
                case '>': escaped.append("\\x3e"); break;
                default: escaped.append(ch);
            }
        }
        return escaped.toString();
    }

}
