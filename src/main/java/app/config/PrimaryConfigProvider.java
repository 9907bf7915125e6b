/*
 * ConfigProvider implementation that declares no members of its own.
 */
package app.config;

import app.base.ConfigProvider;

public class PrimaryConfigProvider implements ConfigProvider {
}
