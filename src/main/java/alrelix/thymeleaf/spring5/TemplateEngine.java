/*
 * Builds a SpringTemplateEngine that registers TagDialect as an additional dialect, so templates
 * it renders can use the Tag-prefixed attributes.
 */
package alrelix.thymeleaf.spring5;

import alrelix.thymeleaf.ui.tags.dialect.TagDialect;

import java.util.HashSet;
import java.util.Set;

import org.thymeleaf.dialect.IDialect;
import org.thymeleaf.spring5.SpringTemplateEngine;

public class TemplateEngine extends SpringTemplateEngine {

	public TemplateEngine() {
		super();
		
		// Runs inside the constructor so the dialect is set before the engine initializes, since
		// Thymeleaf refuses dialect changes afterwards.
		setTagDialect();
	}

	/** 
	 * <pre>
	 * TagDialect 정의 
	 * &lt;Tag:paging&gt;이 사용 가능
	 * </pre>
	 */
	private void setTagDialect() {	
		TagDialect dialect = new TagDialect();
		Set<IDialect> dialectSet = new HashSet<IDialect>();
		dialectSet.add(dialect);
		setAdditionalDialects(dialectSet);
	}
	
}
