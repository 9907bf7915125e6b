package documents

/** The legal documents the Informationen list opens, in the order LegalLinksViewModel.openLegalDocument maps them. */
enum class LegalDocument { Imprint, Terms, Privacy }
