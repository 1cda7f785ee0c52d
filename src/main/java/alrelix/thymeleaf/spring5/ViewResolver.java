/*
 * Sets up a ThymeleafViewResolver that writes UTF-8 and resolves only view names matching *.html
 * or *.xhtml.
 */
package alrelix.thymeleaf.spring5;

import org.thymeleaf.spring5.view.ThymeleafViewResolver;

public class ViewResolver extends ThymeleafViewResolver {

	private static final String defaultCharacterEncoding = "UTF-8";
	private static final String[] defaultViewNames = { "*.html" , "*.xhtml" };
	
	public ViewResolver() {
		super();
		
		setCharacterEncoding(defaultCharacterEncoding);
		setViewNames(defaultViewNames);
	}

}
