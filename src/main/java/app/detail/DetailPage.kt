package app.detail

/** The More tab's legal pages, in the order LegalLinksViewModel.openLegalDocument maps them to their page keys. */
enum class DetailPage { Imprint, TermsOfUse, DataPrivacy, Licenses }
