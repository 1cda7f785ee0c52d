package alrelix.thymeleaf.ui.tags.tagprocessor;

import alrelix.savedtoken.SavedToken;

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
 * savedToken을 설정하는 tag processor 클래스
 */
public class SavedTokenAttrTagProcessor extends AbstractAttributeTagProcessor {
	
    private static final String ATTR_NAME = "savedToken";
    private static final int PRECEDENCE = 10000;

    public SavedTokenAttrTagProcessor(String dialectPrefix) {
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
        // The expression result must not be null, since calling toString on null throws
        // NullPointerException.
        final String expressedAttrVal = expression.execute(context).toString();
        
        SavedToken token = new SavedToken();
        String tokenMessage;
        // Only "REQUEST", in any letter case, selects request scope. Every other value, including
        // an empty string or a misspelling, falls back to "SESSION".
        if(expressedAttrVal.equalsIgnoreCase("REQUEST")) {
        	tokenMessage = token.showHiddenParam(request, "REQUEST");
        } else {
        	tokenMessage = token.showHiddenParam(request, "SESSION");
        }
        
        // Replaces the element body with the hidden-parameter markup from SavedToken, and that
        // markup is not processed again as a template.
        structureHandler.setBody(tokenMessage, false);
    }

}
