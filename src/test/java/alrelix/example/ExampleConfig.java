/*
 * Wires the Thymeleaf chain in order: the template resolver from the servlet context, the engine
 * holding that resolver, and the view resolver holding that engine. Spring passes each bean to the
 * next by parameter type. @ComponentScan picks up ExampleController from this package.
 */
package alrelix.example;

import alrelix.thymeleaf.spring5.TemplateEngine;
import alrelix.thymeleaf.spring5.TemplateResolver;
import alrelix.thymeleaf.spring5.ViewResolver;

import javax.servlet.ServletContext;

import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * 웹 앱이 spring5 클래스 세 개를 bean으로 선언하는 방법을 보여주는 설정
 */
@Configuration
@EnableWebMvc
@ComponentScan
public class ExampleConfig {

	@Bean
	public TemplateResolver templateResolver(ServletContext servletContext) {
		return new TemplateResolver(servletContext);
	}

	@Bean
	public TemplateEngine templateEngine(TemplateResolver templateResolver) {
		TemplateEngine templateEngine = new TemplateEngine();
		templateEngine.setTemplateResolver(templateResolver);
		return templateEngine;
	}

	@Bean
	public ViewResolver viewResolver(TemplateEngine templateEngine) {
		ViewResolver viewResolver = new ViewResolver();
		viewResolver.setTemplateEngine(templateEngine);
		return viewResolver;
	}

	@Bean
	public MessageSource messageSource() {
		ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
		// Messages are looked up from classpath bundles named messages, read as UTF-8; the
		// say-message test relies on msg.saved resolving here.
		messageSource.setBasename("messages");
		messageSource.setDefaultEncoding("UTF-8");
		return messageSource;
	}

}
