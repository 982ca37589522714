/*
 * Binds Spring Boot settings under the db-atomic prefix to properties whose accessors Lombok
 * generates.
 */
package org.velneria.db.atomic.spring.boot.start;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;

@Setter
@Getter
@ConfigurationProperties(prefix = DbAtomicProperties.PREFIX)
public class DbAtomicProperties {
	public static final String PREFIX = "db-atomic";
	/**
	 * Stays true unless db-atomic.auto-create-table sets it otherwise.
	 */
	private boolean autoCreateTable = true;

}
