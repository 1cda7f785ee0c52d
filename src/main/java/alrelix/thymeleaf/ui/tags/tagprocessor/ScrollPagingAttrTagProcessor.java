package alrelix.thymeleaf.ui.tags.tagprocessor;

import alrelix.scrollpaging.ScrollPagingUtil;
import alrelix.scrollpaging.model.ScrollPagingList;
import alrelix.scrollpaging.ui.ScrollPagingUI;

import javax.servlet.http.HttpServletRequest;

import org.thymeleaf.IEngineConfiguration;
import org.thymeleaf.context.ITemplateContext;
import org.thymeleaf.engine.AttributeName;
import org.thymeleaf.expression.IExpressionObjects;
import org.thymeleaf.model.IProcessableElementTag;
import org.thymeleaf.processor.element.AbstractAttributeTagProcessor;
import org.thymeleaf.processor.element.IElementTagStructureHandler;
import org.thymeleaf.standard.expression.IStandardExpression;
import org.thymeleaf.standard.expression.IStandardExpressionParser;
import org.thymeleaf.standard.expression.StandardExpressions;
import org.thymeleaf.templatemode.TemplateMode;

/**
 * <p>
 * Scroll Paging 처리를 위한 thymeleaf tag processor 클래스
 * </p>
 * <p>
 * 페이징 처리를 위한 커스텀 기능 구현을 위해 사용
 * </p>
 */
public class ScrollPagingAttrTagProcessor extends AbstractAttributeTagProcessor {

	private static final String ATTR_NAME = "scrollPaging";
	private static final int PRECEDENCE = 10000;
	/**
	 * Names the request attribute that holds the UI from the last ScrollPagingList seen in this
	 * request, so requests never share it. Command attributes render from it, so the attribute
	 * bound to the list must be processed first.
	 */
	private static final String UI_ATTRIBUTE = ScrollPagingAttrTagProcessor.class.getName() + ".sui";
	
    public ScrollPagingAttrTagProcessor(String dialectPrefix) {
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

        final IEngineConfiguration configuration = context.getConfiguration();
        final IExpressionObjects expressionObjects = context.getExpressionObjects();
        final IStandardExpressionParser parser = StandardExpressions.getExpressionParser(configuration);
        final IStandardExpression expression = parser.parseExpression(context, attributeValue);
        final HttpServletRequest request = (HttpServletRequest) expressionObjects.getObject("request");
        
        final Object expressedAttrVal = expression.execute(context);
        final ScrollPagingUI sui = (ScrollPagingUI) request.getAttribute(UI_ATTRIBUTE);
        if( expressedAttrVal instanceof ScrollPagingList ) {
        	// Storing the UI produces no output and leaves the element body unchanged.
        	request.setAttribute(UI_ATTRIBUTE, ScrollPagingUtil.getUIClass((ScrollPagingList)expressedAttrVal));
        } else if( sui != null && sui.getScrollPagedList() != null && sui.getScrollPagedList().size() > 0 && expressedAttrVal instanceof String) {
        	final String expressedAttrValStr = expressedAttrVal.toString();
        	// Unlike Tag:paging, the whole string is the command with no comma-separated
        	// parameters. So "showJavaScript,x" matches nothing and leaves the body unchanged.
        	if( expressedAttrValStr.equals("showJavaScript") ) {
                structureHandler.setBody(sui.showJavaScript(), false);
	        } else if( expressedAttrValStr.equals("showHiddenParam") ) {
	        	structureHandler.setBody(sui.showHiddenParam(request), false);
	        } else if( expressedAttrValStr.equals("showCustomPageCount") ) {
	        	structureHandler.setBody(sui.showCustomPageCount(), false);
	        } else if( expressedAttrValStr.equals("showTotalCountFrame") ) {
	        	structureHandler.setBody(sui.showTotalCountFrame(), false);
	        }
        }
    }


}
