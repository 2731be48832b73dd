package xml.drawing;

import xmlschema.TypeHandle;
import xmlschema.TypeSystems;
import xmlschema.XmlElement;

public interface DrawingType extends XmlElement {
    final class Factory {
        public static DrawingType create() {
            // Builds a new instance of SCHEMA_TYPE through the context type system.
            return (DrawingType) TypeSystems.contextLoader().newInstance(SCHEMA_TYPE, null);
        }
    }

    /**
     * Resolved once, when the interface is initialised, using the class loader that loaded
     * DrawingType.
     */
    TypeHandle SCHEMA_TYPE = (TypeHandle)TypeSystems.forClassLoader(DrawingType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolve("ctdrawing2748type");
}
