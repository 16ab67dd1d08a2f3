// Stand-in for the Titanium runtime's KrollExternalModule: the bootstrap of a module's JS binding.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
