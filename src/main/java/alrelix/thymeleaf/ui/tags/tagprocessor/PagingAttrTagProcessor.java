package alrelix.thymeleaf.ui.tags.tagprocessor;

import alrelix.paging.PagingUtil;
import alrelix.paging.model.PagingList;
import alrelix.paging.ui.PagingUI;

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
 * 페이징 처리를 위한 thymeleaf tag processor 클래스
 * </p>
 * <p>
 * 페이징 처리를 위한 커스텀 기능 구현을 위해 사용
 * </p>
 */
public class PagingAttrTagProcessor extends AbstractAttributeTagProcessor {
	
    private static final String ATTR_NAME = "paging";
    private static final int PRECEDENCE = 10000;
    /**
     * Names the request attribute that holds the UI built from the last PagingList seen in this
     * request, so requests never share it. Command attributes render from it, so the attribute
     * bound to the PagingList must be processed before any command attribute.
     */
    private static final String UI_ATTRIBUTE = PagingAttrTagProcessor.class.getName() + ".pui";

    public PagingAttrTagProcessor(String dialectPrefix) {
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
        final PagingUI pui = (PagingUI) request.getAttribute(UI_ATTRIBUTE);
        // A PagingList value only stores the UI, and it leaves the element body unchanged.
        if( expressedAttrVal instanceof PagingList ) {
        	request.setAttribute(UI_ATTRIBUTE, PagingUtil.getUIClass((PagingList)expressedAttrVal));
        } else if( pui != null && pui.getPagedList() != null && pui.getPagedList().size() > 0 && expressedAttrVal instanceof String) {
        	final String expressedAttrValStr = expressedAttrVal.toString();
            // The first comma-separated part is the command. showSortField needs two more parts:
            // "showSortField,a,b" passes "a" and "b", and fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] attrValAry = expressedAttrValStr.split(",");
            // An unrecognised command leaves the body as written, but the attribute is still
            // removed.
            if( attrValAry[0].equals("showJavaScript") ) {
                structureHandler.setBody(pui.showJavaScript(), false);
	        } else if( attrValAry[0].equals("showHiddenParam") ) {
	        	structureHandler.setBody(pui.showHiddenParam(request), false);
	        } else if( attrValAry[0].equals("showSelectIndex") ) {
                structureHandler.setBody(pui.showSelectIndex(), false);
            } else if( attrValAry[0].equals("showCustomRowSize") ) {
            	structureHandler.setBody(pui.showCustomRowSize(), false);
	        } else if( attrValAry[0].equals("showCountFrame") ) {
	        	structureHandler.setBody(pui.showCountFrame(), false);
	        } else if( attrValAry[0].equals("showIndexFrame") ) {
            	structureHandler.setBody(pui.showIndexFrame(), false);
	        } else if( attrValAry[0].equals("showSortField") ) {
	        	structureHandler.setBody(pui.showSortField(attrValAry[1], attrValAry[2]), false);
            } else if( attrValAry[0].equals("showMoveFirstPage") ) {
                structureHandler.setBody(pui.showMoveFirstPage(), false);
            } else if( attrValAry[0].equals("showMoveEndPage") ) {
            	structureHandler.setBody(pui.showMoveEndPage(), false);
	        } else if( attrValAry[0].equals("showMoveBeforeIndex") ) {
	        	structureHandler.setBody(pui.showMoveBeforeIndex(), false);
            } else if( attrValAry[0].equals("showMoveNextIndex") ) {
            	structureHandler.setBody(pui.showMoveNextIndex(), false);
	        } else if( attrValAry[0].equals("showMoveBeforePage") ) {
            	structureHandler.setBody(pui.showMoveBeforePage(), false);
            } else if( attrValAry[0].equals("showMoveNextPage") ) {
            	structureHandler.setBody(pui.showMoveNextPage(), false);
            } else if( attrValAry[0].equals("showIndex") ) {
        	    structureHandler.setBody(pui.showIndex(), false);
        	}
        }
    }


}
